// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
   private final List<AABB> boxes;

   VoxelShape(List<AABB> boxes) {
      this.boxes = boxes;
   }

   public List<AABB> m_83299_() {
      return boxes;
   }

   public double m_83297_(Direction.Axis axis) {
      return boxes.stream().mapToDouble(b -> axis == Direction.Axis.X ? b.f_82291_ : axis == Direction.Axis.Y ? b.f_82292_ : b.f_82293_).max().orElse(Double.NEGATIVE_INFINITY);
   }

   public AABB m_83215_() {
      if (boxes.isEmpty()) {
         // Minecraft throws UnsupportedOperationException for an empty shape, not
         // IllegalStateException.
         throw new IllegalStateException("No bounds for empty shape.");
      }
      double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, z1 = Double.MAX_VALUE, x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE, z2 = -Double.MAX_VALUE;
      for (AABB b : boxes) {
         x1 = Math.min(x1, b.f_82288_); y1 = Math.min(y1, b.f_82289_); z1 = Math.min(z1, b.f_82290_);
         x2 = Math.max(x2, b.f_82291_); y2 = Math.max(y2, b.f_82292_); z2 = Math.max(z2, b.f_82293_);
      }
      return new AABB(x1, y1, z1, x2, y2, z2);
   }

   public VoxelShape m_83216_(double x, double y, double z) {
      return new VoxelShape(boxes.stream().map(b -> b.m_82386_(x, y, z)).toList());
   }
}
