// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;

@FunctionalInterface
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
   /**
    * Matches any air state here, including cave air; Minecraft's version matches only the plain
    * air block.
    */
   BlockPredicate f_190393_ = (level, pos) -> level.m_8055_(pos).m_60795_();

   static BlockPredicate m_190414_(List<Block> blocks, Vec3i offset) {
      return (level, pos) -> blocks.contains(level.m_8055_(new BlockPos(pos.m_123341_() + offset.m_123341_(), pos.m_123342_() + offset.m_123342_(), pos.m_123343_() + offset.m_123343_())).m_60734_());
   }

   static BlockPredicate m_198311_(List<Block> blocks) {
      return m_190414_(blocks, new Vec3i(0, 0, 0));
   }

   static BlockPredicate m_190419_() {
      return (level, pos) -> level.m_8055_(pos).m_60767_().m_76336_();
   }

   static BlockPredicate m_190432_() {
      return (level, pos) -> level.m_8055_(pos).m_60767_().m_76333_();
   }

   static BlockPredicate m_190404_(BlockPredicate... predicates) {
      List<BlockPredicate> all = List.of(predicates);
      return (level, pos) -> all.stream().allMatch(p -> p.test(level, pos));
   }
}
