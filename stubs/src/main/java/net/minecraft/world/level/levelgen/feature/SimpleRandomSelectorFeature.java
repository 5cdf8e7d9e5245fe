// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SimpleRandomSelectorFeature extends Feature<SimpleRandomFeatureConfiguration> {
   public SimpleRandomSelectorFeature(Codec<SimpleRandomFeatureConfiguration> codec) {
      super(codec);
   }

   @Override
   public boolean m_142674_(FeaturePlaceContext<SimpleRandomFeatureConfiguration> context) {
      Random random = context.m_159776_();
      HolderSet<PlacedFeature> features = context.m_159778_().f_68090_;
      PlacedFeature feature = features.m_203662_(random.nextInt(features.m_203632_())).m_203334_();
      return feature.m_191782_(context.m_159774_(), context.m_159775_(), random, context.m_159777_());
   }
}
