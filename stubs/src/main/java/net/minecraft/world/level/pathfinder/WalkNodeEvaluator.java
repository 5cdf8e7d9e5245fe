// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WalkNodeEvaluator extends NodeEvaluator {
   /**
    * Tells apart only lava, other fluids, air and everything else; Minecraft also types doors,
    * fences, fire, rails and more.
    */
   private BlockPathTypes single(int x, int y, int z) {
      BlockState s = f_77312_.m_8055_(new BlockPos(x, y, z));
      if (s.m_60713_(Blocks.f_49991_)) return BlockPathTypes.LAVA;
      if (!s.m_60819_().m_76178_()) return BlockPathTypes.WATER;
      return s.m_60795_() ? BlockPathTypes.OPEN : BlockPathTypes.BLOCKED;
   }

   public BlockPathTypes getBlockPathType(int x, int y, int z) {
      int height = Math.max(1, (int) Math.ceil(f_77313_.m_20206_()));
      BlockPathTypes feet = single(x, y, z);
      for (int h = 1; h < height; h++) {
         BlockPathTypes t = single(x, y + h, z);
         if (t == BlockPathTypes.BLOCKED || t == BlockPathTypes.LAVA) return t;
      }
      if (feet != BlockPathTypes.OPEN) return feet;
      BlockPathTypes below = single(x, y - 1, z);
      if (below == BlockPathTypes.BLOCKED) return BlockPathTypes.WALKABLE;
      return below == BlockPathTypes.OPEN ? BlockPathTypes.OPEN : below;
   }
}
