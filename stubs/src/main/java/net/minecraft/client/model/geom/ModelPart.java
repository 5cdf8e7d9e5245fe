// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
   public float f_104200_;
   public float f_104201_;
   public float f_104202_;
   public float f_104203_;
   public float f_104204_;
   public float f_104205_;
   public boolean f_104207_ = true;
   private final List<Cube> cubes;
   private final Map<String, ModelPart> children;

   public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
      this.cubes = cubes;
      this.children = children;
   }

   public void m_171322_(PartPose pose) {
      this.f_104200_ = pose.f_171405_;
      this.f_104201_ = pose.f_171406_;
      this.f_104202_ = pose.f_171407_;
      this.f_104203_ = pose.f_171408_;
      this.f_104204_ = pose.f_171409_;
      this.f_104205_ = pose.f_171410_;
   }

   public ModelPart m_171324_(String name) {
      ModelPart part = this.children.get(name);
      if (part == null) throw new NoSuchElementException("Can't find part " + name);
      return part;
   }

   public List<Cube> getCubes() {
      return this.cubes;
   }

   public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
      if (this.f_104207_ && (!this.cubes.isEmpty() || !this.children.isEmpty())) {
         poseStack.m_85836_();
         poseStack.m_85837_(this.f_104200_ / 16.0F, this.f_104201_ / 16.0F, this.f_104202_ / 16.0F);
         if (this.f_104205_ != 0.0F) poseStack.m_85845_(new Quaternion(Vector3f.f_122227_, this.f_104205_, false));
         if (this.f_104204_ != 0.0F) poseStack.m_85845_(new Quaternion(Vector3f.f_122225_, this.f_104204_, false));
         if (this.f_104203_ != 0.0F) poseStack.m_85845_(new Quaternion(Vector3f.f_122223_, this.f_104203_, false));
         // Sends each cube's eight corners with zero texture coordinates and zero normals: bit 0
         // of c picks the X bound, bit 1 the Y bound and bit 2 the Z bound, so c = 5 gives maxX,
         // minY, maxZ. The game instead sends four textured vertices with a normal for every face.
         for (Cube cube : this.cubes) for (int c = 0; c < 8; c++) {
            float[] p = poseStack.m_85850_().apply(((c & 1) == 0 ? cube.minX : cube.maxX) / 16.0F, ((c & 2) == 0 ? cube.minY : cube.maxY) / 16.0F, ((c & 4) == 0 ? cube.minZ : cube.maxZ) / 16.0F);
            buffer.m_5954_(p[0], p[1], p[2], red, green, blue, alpha, 0.0F, 0.0F, packedOverlay, packedLight, 0.0F, 0.0F, 0.0F);
         }
         for (ModelPart child : this.children.values()) child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
         poseStack.m_85849_();
      }
   }

   public static class Cube {
      public final float minX;
      public final float minY;
      public final float minZ;
      public final float maxX;
      public final float maxY;
      public final float maxZ;

      /**
       * Keeps only the bounds, unlike the game's cube, which also builds textured faces from its
       * offsets and the texture size.
       */
      public Cube(float minX, float minY, float minZ, float dimX, float dimY, float dimZ) {
         this.minX = minX;
         this.minY = minY;
         this.minZ = minZ;
         this.maxX = minX + dimX;
         this.maxY = minY + dimY;
         this.maxZ = minZ + dimZ;
      }
   }
}
