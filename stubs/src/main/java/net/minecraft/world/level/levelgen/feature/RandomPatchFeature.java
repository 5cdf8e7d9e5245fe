// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {
   public RandomPatchFeature(Codec<RandomPatchConfiguration> codec) {
      super(codec);
   }

   @Override
   public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
      RandomPatchConfiguration config = context.m_159778_();
      Random random = context.m_159776_();
      BlockPos origin = context.m_159777_();
      int placed = 0;
      int xz = config.xzSpread() + 1;
      int y = config.ySpread() + 1;
      for (int i = 0; i < config.tries(); ++i) {
         BlockPos pos = new BlockPos(origin.m_123341_() + random.nextInt(xz) - random.nextInt(xz), origin.m_123342_() + random.nextInt(y) - random.nextInt(y), origin.m_123343_() + random.nextInt(xz) - random.nextInt(xz));
         if (config.feature().m_203334_().m_191782_(context.m_159774_(), context.m_159775_(), random, pos)) ++placed;
      }
      return placed > 0;
   }
}
