// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Node {
   public final int f_77271_, f_77272_, f_77273_;
   float g, f;
   Node cameFrom;

   public Node(int x, int y, int z) {
      this.f_77271_ = x;
      this.f_77272_ = y;
      this.f_77273_ = z;
   }

   public BlockPos m_77288_() { return new BlockPos(f_77271_, f_77272_, f_77273_); }
   long key() { return ((long) f_77271_ & 0x3FFFFFF) << 38 | ((long) f_77273_ & 0x3FFFFFF) << 12 | (f_77272_ & 0xFFF); }
   double distSqr(BlockPos p) {
      double dx = p.m_123341_() - f_77271_, dy = p.m_123342_() - f_77272_, dz = p.m_123343_() - f_77273_;
      return dx * dx + dy * dy + dz * dz;
   }
}
