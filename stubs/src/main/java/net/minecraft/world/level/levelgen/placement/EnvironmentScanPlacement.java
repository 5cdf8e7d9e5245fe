// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class EnvironmentScanPlacement extends PlacementModifier {
   private final Direction directionOfSearch;
   private final BlockPredicate targetCondition;
   private final BlockPredicate allowedSearchCondition;
   private final int maxSteps;

   private EnvironmentScanPlacement(Direction direction, BlockPredicate target, BlockPredicate allowed, int maxSteps) {
      this.directionOfSearch = direction;
      this.targetCondition = target;
      this.allowedSearchCondition = allowed;
      this.maxSteps = maxSteps;
   }

   public static EnvironmentScanPlacement m_191657_(Direction direction, BlockPredicate target, BlockPredicate allowed, int maxSteps) {
      return new EnvironmentScanPlacement(direction, target, allowed, maxSteps);
   }

   public static EnvironmentScanPlacement m_191653_(Direction direction, BlockPredicate target, int maxSteps) {
      return m_191657_(direction, target, (level, pos) -> true, maxSteps);
   }

   @Override
   public Stream<BlockPos> getPositions(PlacementContext context, Random random, BlockPos pos) {
      WorldGenLevel level = context.level();
      if (!allowedSearchCondition.test(level, pos)) return Stream.of();
      for (int i = 0; i < maxSteps; ++i) {
         if (targetCondition.test(level, pos)) return Stream.of(pos);
         pos = pos.m_142300_(directionOfSearch);
         if (!level.m_46805_(pos)) return Stream.of();
         if (!allowedSearchCondition.test(level, pos)) break;
      }
      return targetCondition.test(level, pos) ? Stream.of(pos) : Stream.of();
   }
}
