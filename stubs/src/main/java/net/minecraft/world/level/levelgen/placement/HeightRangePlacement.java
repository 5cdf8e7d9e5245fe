// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;

public class HeightRangePlacement extends PlacementModifier {
   private final int minInclusive;
   private final int maxInclusive;

   private HeightRangePlacement(int minInclusive, int maxInclusive) {
      this.minInclusive = minInclusive;
      this.maxInclusive = maxInclusive;
   }

   /**
    * Takes absolute heights here; the game's uniform takes vertical anchors that may be relative.
    */
   public static HeightRangePlacement uniform(int minInclusive, int maxInclusive) {
      return new HeightRangePlacement(minInclusive, maxInclusive);
   }

   @Override
   public Stream<BlockPos> getPositions(PlacementContext context, Random random, BlockPos pos) {
      return Stream.of(new BlockPos(pos.m_123341_(), minInclusive + random.nextInt(maxInclusive - minInclusive + 1), pos.m_123343_()));
   }
}
