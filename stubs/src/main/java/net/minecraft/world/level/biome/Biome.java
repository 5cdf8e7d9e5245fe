// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Keeps climate values as plain public fields with no temperature modifier, where Minecraft groups
 * precipitation, temperature and downfall in climate settings.
 */
public class Biome extends ForgeRegistryEntry<Biome> {
   public final Precipitation precipitation;
   public final BiomeCategory category;
   public final float temperature;
   public final float downfall;
   public final BiomeSpecialEffects specialEffects;
   public final BiomeGenerationSettings generationSettings;
   public final MobSpawnSettings mobSettings;

   Biome(Precipitation precipitation, BiomeCategory category, float temperature, float downfall, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
      this.precipitation = precipitation;
      this.category = category;
      this.temperature = temperature;
      this.downfall = downfall;
      this.specialEffects = specialEffects;
      this.generationSettings = generationSettings;
      this.mobSettings = mobSettings;
   }

   public enum Precipitation { NONE, RAIN, SNOW }

   public enum BiomeCategory { NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER, SWAMP, MUSHROOM, NETHER, UNDERGROUND, MOUNTAIN }

   public static class BiomeBuilder {
      private Precipitation precipitation;
      private BiomeCategory category;
      private Float temperature;
      private Float downfall;
      private BiomeSpecialEffects specialEffects;
      private MobSpawnSettings mobSpawnSettings;
      private BiomeGenerationSettings generationSettings;

      public BiomeBuilder m_47597_(Precipitation precipitation) {
         this.precipitation = precipitation;
         return this;
      }

      public BiomeBuilder m_47595_(BiomeCategory category) {
         this.category = category;
         return this;
      }

      public BiomeBuilder m_47609_(float temperature) {
         this.temperature = temperature;
         return this;
      }

      public BiomeBuilder m_47611_(float downfall) {
         this.downfall = downfall;
         return this;
      }

      public BiomeBuilder m_47603_(BiomeSpecialEffects effects) {
         this.specialEffects = effects;
         return this;
      }

      public BiomeBuilder m_47605_(MobSpawnSettings settings) {
         this.mobSpawnSettings = settings;
         return this;
      }

      public BiomeBuilder m_47601_(BiomeGenerationSettings settings) {
         this.generationSettings = settings;
         return this;
      }

      public Biome m_47592_() {
         // The builder has no field-listing toString here, unlike Minecraft's, so this message
         // shows only the default object text.
         if (precipitation == null || category == null || temperature == null || downfall == null || specialEffects == null || mobSpawnSettings == null || generationSettings == null)
            throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
         return new Biome(precipitation, category, temperature, downfall, specialEffects, generationSettings, mobSpawnSettings);
      }
   }
}
