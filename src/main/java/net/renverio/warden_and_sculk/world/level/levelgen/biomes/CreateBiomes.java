/*
 * Holds the resource key that names the deep_dark biome under the warden_and_sculk namespace;
 * ModRegion uses this key when it replaces vanilla biomes.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.biomes;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class CreateBiomes {
    public static final ResourceKey<Biome> DEEP_DARK = register("deep_dark");

    private static ResourceKey<Biome> register(String pName) {
        return ResourceKey.m_135785_(Registry.f_122885_, new ResourceLocation("warden_and_sculk", pName));
    }
}
