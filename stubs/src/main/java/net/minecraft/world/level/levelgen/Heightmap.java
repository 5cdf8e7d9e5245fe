// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
   static final int MIN_Y = -64;
   static final int MAX_Y = 320;

   public static int height(BlockGetter level, Types type, int x, int z) {
      for (int y = MAX_Y - 1; y >= MIN_Y; --y) {
         if (type.isOpaque.test(level.m_8055_(new BlockPos(x, y, z)))) return y + 1;
      }
      return MIN_Y;
   }

   public enum Types {
      WORLD_SURFACE_WG(s -> !s.m_60795_()),
      WORLD_SURFACE(s -> !s.m_60795_()),
      OCEAN_FLOOR_WG(s -> s.m_60767_().m_76334_()),
      OCEAN_FLOOR(s -> s.m_60767_().m_76334_()),
      MOTION_BLOCKING(s -> s.m_60767_().m_76334_() || s.m_60767_().m_76332_()),
      /**
       * Unlike the game's MOTION_BLOCKING_NO_LEAVES, this predicate does not exclude leaves.
       */
      MOTION_BLOCKING_NO_LEAVES(s -> s.m_60767_().m_76334_() || s.m_60767_().m_76332_());

      private final Predicate<BlockState> isOpaque;

      Types(Predicate<BlockState> isOpaque) {
         this.isOpaque = isOpaque;
      }
   }
}
