// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class BlockPredicateFilter extends PlacementFilter {
   private final BlockPredicate predicate;

   private BlockPredicateFilter(BlockPredicate predicate) {
      this.predicate = predicate;
   }

   public static BlockPredicateFilter forPredicate(BlockPredicate predicate) {
      return new BlockPredicateFilter(predicate);
   }

   @Override
   protected boolean shouldPlace(PlacementContext context, Random random, BlockPos pos) {
      return predicate.test(context.level(), pos);
   }
}
