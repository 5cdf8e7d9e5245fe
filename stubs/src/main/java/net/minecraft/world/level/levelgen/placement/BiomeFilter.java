// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;

import net.minecraft.core.BlockPos;

public class BiomeFilter extends PlacementFilter {
   private static final BiomeFilter INSTANCE = new BiomeFilter();

   public static BiomeFilter m_191561_() {
      return INSTANCE;
   }

   @Override
   protected boolean shouldPlace(PlacementContext context, Random random, BlockPos pos) {
      return true;
   }
}
