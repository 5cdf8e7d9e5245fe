// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.provider.GeoModelProvider;

public interface IGeoRenderer<T> {
   default void render(GeoModel model, T animatable, float partialTicks, RenderType type, PoseStack matrixStackIn, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
      for (GeoBone bone : model.topLevelBones) this.renderRecursively(bone, matrixStackIn, vertexBuilder, packedLightIn, packedOverlayIn, red, green, blue, alpha);
   }

   // The stand-in has no cubes (art): each bone is drawn as one vertex at its origin, turned by its rotation.
   default void renderRecursively(GeoBone bone, PoseStack stack, VertexConsumer bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha) {
      // Turns about the parent's origin only; GeckoLib first moves to each bone's pivot and
      // position and skips hidden bones.
      stack.m_85836_();
      stack.m_85845_(new Quaternion(Vector3f.f_122227_, bone.getRotationZ(), false));
      stack.m_85845_(new Quaternion(Vector3f.f_122225_, bone.getRotationY(), false));
      stack.m_85845_(new Quaternion(Vector3f.f_122223_, bone.getRotationX(), false));
      float[] p = stack.m_85850_().apply(0.0F, 0.0F, 0.0F);
      float[] up = stack.m_85850_().apply(0.0F, 1.0F, 0.0F);
      bufferIn.m_5954_(p[0], p[1], p[2], red, green, blue, alpha, 0.0F, 0.0F, packedOverlayIn, packedLightIn, up[0] - p[0], up[1] - p[1], up[2] - p[2]);
      for (GeoBone child : bone.childBones) this.renderRecursively(child, stack, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
      stack.m_85849_();
   }

   @SuppressWarnings("rawtypes")
   GeoModelProvider getGeoModelProvider();

   ResourceLocation getTextureLocation(T instance);

   default RenderType getRenderType(T animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
      return RenderType.m_110473_(textureLocation);
   }
}
