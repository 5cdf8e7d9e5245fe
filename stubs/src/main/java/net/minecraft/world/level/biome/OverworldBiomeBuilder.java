// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;

public final class OverworldBiomeBuilder {
   private static final Climate.Parameter FULL_RANGE = Climate.Parameter.m_186822_(-1.0F, 1.0F);

   /**
    * Emits only the dripstone and lush cave entries, whereas Minecraft's version also adds every
    * surface biome.
    */
   public void addBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
      addUndergroundBiome(mapper, FULL_RANGE, FULL_RANGE, Climate.Parameter.m_186822_(0.8F, 1.0F), Biomes.f_151785_);
      addUndergroundBiome(mapper, FULL_RANGE, Climate.Parameter.m_186822_(0.7F, 1.0F), FULL_RANGE, Biomes.f_151784_);
   }

   private void addUndergroundBiome(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper, Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, ResourceKey<Biome> biome) {
      mapper.accept(Pair.of(new Climate.ParameterPoint(temperature, humidity, continentalness, FULL_RANGE, Climate.Parameter.m_186822_(0.2F, 0.9F), FULL_RANGE, 0L), biome));
   }
}
