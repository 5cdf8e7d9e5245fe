// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Each pose here is a single row-major 4x4 matrix, unlike Minecraft's PoseStack, whose poses also
 * carry a normal matrix that translating, scaling and rotating keep updated.
 */
public class PoseStack {
   private final Deque<Pose> poseStack = new ArrayDeque<>();

   public PoseStack() {
      this.poseStack.add(new Pose(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}));
   }

   public void m_85837_(double x, double y, double z) {
      this.poseStack.getLast().mul(new float[] {1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1});
   }

   public void m_85841_(float x, float y, float z) {
      this.poseStack.getLast().mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
   }

   public void m_85845_(Quaternion q) {
      float i = q.i(), j = q.j(), k = q.k(), r = q.r();
      this.poseStack.getLast().mul(new float[] {1 - 2 * (j * j + k * k), 2 * (i * j - k * r), 2 * (i * k + j * r), 0, 2 * (i * j + k * r), 1 - 2 * (i * i + k * k), 2 * (j * k - i * r), 0,
            2 * (i * k - j * r), 2 * (j * k + i * r), 1 - 2 * (i * i + j * j), 0, 0, 0, 0, 1});
   }

   public void m_85836_() {
      this.poseStack.addLast(new Pose(this.poseStack.getLast().m.clone()));
   }

   public void m_85849_() {
      this.poseStack.removeLast();
   }

   public Pose m_85850_() {
      return this.poseStack.getLast();
   }

   public boolean m_85851_() {
      return this.poseStack.size() == 1;
   }

   // The pose as a row-major 4x4 matrix.
   public record Pose(float[] m) {
      void mul(float[] o) {
         float[] r = new float[16];
         for (int a = 0; a < 4; a++) for (int b = 0; b < 4; b++) for (int c = 0; c < 4; c++) r[a * 4 + b] += m[a * 4 + c] * o[c * 4 + b];
         System.arraycopy(r, 0, m, 0, 16);
      }

      public float[] apply(float x, float y, float z) {
         return new float[] {m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11]};
      }
   }
}
