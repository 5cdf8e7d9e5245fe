// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

/**
 * Each method here leaves the builder unchanged, while the game's versions add default features or
 * carvers to it.
 */
public class BiomeDefaultFeatures {
   public static void m_194720_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_176857_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126806_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126810_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126765_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126771_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126728_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_194722_(BiomeGenerationSettings.Builder builder, boolean largeOres) {
   }

   public static void m_126822_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126714_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126730_(BiomeGenerationSettings.Builder builder) {
   }

   public static void m_126745_(BiomeGenerationSettings.Builder builder) {
   }
}
