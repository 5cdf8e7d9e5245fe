/*
 * Mixin interface applied to ChunkGenerator; casting a generator to it lets callers replace its
 * settings field and call its codec method.
 */
package net.renverio.warden_and_sculk.other.mixins;

import com.mojang.serialization.Codec;

import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the settings field and the codec of the ChunkGenerator
 */
@Mixin(ChunkGenerator.class)
public interface ChunkGeneratorAccessor {
    @Mutable
    @Accessor(value = "settings")
    void repurposedstructures_setSettings(DimensionStructuresSettings settings);

    @Invoker(value = "codec")
    Codec<ChunkGenerator> repurposedstructures_getCodec();
}
