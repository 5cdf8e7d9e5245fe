// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;
import software.bernie.geckolib3.model.provider.data.EntityModelData;

public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<Entity> implements IGeoRenderer<T> {
   private final AnimatedGeoModel<T> modelProvider;
   protected final List<GeoLayerRenderer<T>> layerRenderers = new ArrayList<>();

   protected GeoEntityRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
      super(renderManager);
      this.modelProvider = modelProvider;
   }

   @Override
   @SuppressWarnings("unchecked")
   public void m_7392_(Entity rendered, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
      T entity = (T) rendered;
      stack.m_85836_();
      // Only this turn is applied; GeckoLib's renderer also turns the body for dying and sleeping
      // mobs.
      stack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - entity.f_20883_));
      EntityModelData data = new EntityModelData();
      data.headPitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());
      data.netHeadYaw = entity.f_20885_ - entity.f_20883_;
      float limbSwingAmount = Math.min(Mth.m_14179_(partialTicks, entity.f_20923_, entity.f_20924_), 1.0F);
      float limbSwing = entity.f_20925_ - entity.f_20924_ * (1.0F - partialTicks);
      float ageInTicks = entity.f_19797_ + partialTicks;
      AnimationEvent<T> event = new AnimationEvent<>(entity, limbSwing, limbSwingAmount, partialTicks, !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F), List.of(data));
      GeoModel model = this.modelProvider.getModel(this.modelProvider.getModelLocation(entity));
      this.modelProvider.setCustomAnimations(entity, entity.m_142049_(), event);
      ResourceLocation texture = this.getTextureLocation(entity);
      RenderType type = this.getRenderType(entity, partialTicks, stack, bufferIn, null, packedLightIn, texture);
      this.render(model, entity, partialTicks, type, stack, bufferIn, bufferIn.m_6299_(type), packedLightIn, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
      for (GeoLayerRenderer<T> layer : this.layerRenderers) {
         layer.render(stack, bufferIn, packedLightIn, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, data.netHeadYaw, data.headPitch);
      }
      stack.m_85849_();
      super.m_7392_(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
   }

   @Override
   public GeoModelProvider<T> getGeoModelProvider() {
      return this.modelProvider;
   }

   @Override
   public ResourceLocation getTextureLocation(T instance) {
      return this.modelProvider.getTextureLocation(instance);
   }

   public final boolean addLayer(GeoLayerRenderer<T> layer) {
      return this.layerRenderers.add(layer);
   }
}
