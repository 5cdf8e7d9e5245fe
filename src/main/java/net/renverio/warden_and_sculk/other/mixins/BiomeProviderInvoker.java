/*
 * Mixin interface applied to BiomeProvider; casting a provider to it lets other code call the
 * provider's codec method through repurposedstructures_callCodec.
 */
package net.renverio.warden_and_sculk.other.mixins;

import com.mojang.serialization.Codec;

import net.minecraft.world.biome.provider.BiomeProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the codec of a BiomeProvider.
 */
@Mixin(BiomeProvider.class)
public interface BiomeProviderInvoker {
    @Invoker(value = "codec")
    Codec<? extends BiomeProvider> repurposedstructures_callCodec();
}
