// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class RandomOffsetPlacement extends PlacementModifier {
   private final IntProvider xzSpread;
   private final IntProvider ySpread;

   private RandomOffsetPlacement(IntProvider xzSpread, IntProvider ySpread) {
      this.xzSpread = xzSpread;
      this.ySpread = ySpread;
   }

   public static RandomOffsetPlacement m_191877_(IntProvider ySpread) {
      return new RandomOffsetPlacement(ConstantInt.m_146483_(0), ySpread);
   }

   @Override
   public Stream<BlockPos> getPositions(PlacementContext context, Random random, BlockPos pos) {
      int x = pos.m_123341_() + xzSpread.m_142270_(random);
      int y = pos.m_123342_() + ySpread.m_142270_(random);
      int z = pos.m_123343_() + xzSpread.m_142270_(random);
      return Stream.of(new BlockPos(x, y, z));
   }
}
