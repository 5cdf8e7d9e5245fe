// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class FeatureUtils {
   public static Holder<ConfiguredFeature<NoneFeatureConfiguration, ?>> m_206485_(String id, Feature<NoneFeatureConfiguration> feature) {
      return m_206488_(id, feature, NoneFeatureConfiguration.INSTANCE);
   }

   public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> m_206488_(String id, F feature, FC config) {
      return BuiltinRegistries.m_206388_(BuiltinRegistries.f_123861_, id, new ConfiguredFeature<FC, F>(feature, config));
   }
}
