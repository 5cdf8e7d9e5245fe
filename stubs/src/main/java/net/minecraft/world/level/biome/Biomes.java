// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
   public static final ResourceKey<Biome> f_151784_ = register("lush_caves");
   public static final ResourceKey<Biome> f_151785_ = register("dripstone_caves");

   private static ResourceKey<Biome> register(String name) {
      return ResourceKey.m_135785_(Registry.f_122885_, new ResourceLocation(name));
   }
}
