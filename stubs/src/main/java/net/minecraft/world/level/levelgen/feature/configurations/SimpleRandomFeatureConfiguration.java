// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SimpleRandomFeatureConfiguration implements FeatureConfiguration {
   /**
    * Decoding always fails here, unlike the game's working codec.
    */
   public static final Codec<SimpleRandomFeatureConfiguration> f_68089_ = FeatureConfiguration.undecodable("simple_random_selector configuration");
   public final HolderSet<PlacedFeature> f_68090_;

   public SimpleRandomFeatureConfiguration(HolderSet<PlacedFeature> features) {
      this.f_68090_ = features;
   }
}
