// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

/**
 * Unlike GeckoLib's class, this stub has no texture lookup or model-rendering helpers and keeps
 * only the parent renderer.
 */
public abstract class GeoLayerRenderer<T extends Entity & IAnimatable> {
   private final IGeoRenderer<T> entityRenderer;

   public GeoLayerRenderer(IGeoRenderer<T> entityRendererIn) {
      this.entityRenderer = entityRendererIn;
   }

   @SuppressWarnings("unchecked")
   public GeoModelProvider<T> getEntityModel() {
      return this.entityRenderer.getGeoModelProvider();
   }

   public IGeoRenderer<T> getRenderer() {
      return this.entityRenderer;
   }

   public abstract void render(PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
