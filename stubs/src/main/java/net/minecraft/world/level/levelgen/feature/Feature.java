// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Feature<FC extends FeatureConfiguration> extends ForgeRegistryEntry<Feature<?>> {
   /**
    * These features are not registered under names here, unlike the game, which registers each one
    * in the feature registry.
    */
   public static final Feature<RandomPatchConfiguration> f_65763_ = new RandomPatchFeature(RandomPatchConfiguration.f_67902_);
   public static final Feature<SimpleBlockConfiguration> f_65741_ = new SimpleBlockFeature(SimpleBlockConfiguration.f_68068_);
   public static final Feature<SimpleRandomFeatureConfiguration> f_65755_ = new SimpleRandomSelectorFeature(SimpleRandomFeatureConfiguration.f_68089_);
   private final Codec<FC> configCodec;

   public Feature(Codec<FC> codec) {
      this.configCodec = codec;
   }

   public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

   public boolean place(FC config, WorldGenLevel level, ChunkGenerator generator, Random random, BlockPos origin) {
      return level.m_46805_(origin) && m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
   }
}
