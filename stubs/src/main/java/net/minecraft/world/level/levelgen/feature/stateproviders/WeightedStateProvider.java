// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.state.BlockState;

public class WeightedStateProvider extends BlockStateProvider {
   private final SimpleWeightedRandomList<BlockState> weightedList;

   public WeightedStateProvider(SimpleWeightedRandomList<BlockState> weightedList) {
      this.weightedList = weightedList;
   }

   public WeightedStateProvider(SimpleWeightedRandomList.Builder<BlockState> builder) {
      this(builder.m_146270_());
   }

   @Override
   public BlockState getState(Random random, BlockPos pos) {
      return weightedList.m_146266_(random).orElseThrow(IllegalStateException::new);
   }
}
