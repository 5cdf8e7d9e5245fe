// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PoseStack {
   private final Deque<Pose> poseStack = new ArrayDeque<>(List.of(new Pose(new ArrayList<>(), new float[] {1.0F, 1.0F, 1.0F})));

   public void m_85841_(float x, float y, float z) {
      float[] scale = this.poseStack.getLast().scale;
      scale[0] *= x;
      scale[1] *= y;
      scale[2] *= z;
   }

   public void m_85845_(Quaternion rotation) {
      this.poseStack.getLast().rotations.add(rotation);
   }

   public void m_85836_() {
      Pose last = this.poseStack.getLast();
      this.poseStack.addLast(new Pose(new ArrayList<>(last.rotations), last.scale.clone()));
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

   public record Pose(List<Quaternion> rotations, float[] scale) {
   }
}
