// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public class SurfaceRelativeThresholdFilter extends PlacementFilter {
   private final Heightmap.Types heightmap;
   private final int minInclusive;
   private final int maxInclusive;

   private SurfaceRelativeThresholdFilter(Heightmap.Types heightmap, int minInclusive, int maxInclusive) {
      this.heightmap = heightmap;
      this.minInclusive = minInclusive;
      this.maxInclusive = maxInclusive;
   }

   public static SurfaceRelativeThresholdFilter m_191930_(Heightmap.Types heightmap, int minInclusive, int maxInclusive) {
      return new SurfaceRelativeThresholdFilter(heightmap, minInclusive, maxInclusive);
   }

   @Override
   protected boolean shouldPlace(PlacementContext context, Random random, BlockPos pos) {
      long surface = Heightmap.height(context.level(), heightmap, pos.m_123341_(), pos.m_123343_());
      long y = (long) pos.m_123342_() - surface;
      return y >= minInclusive && y <= maxInclusive;
   }
}
