// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.Optional;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

@FunctionalInterface
public interface PieceGeneratorSupplier<C extends FeatureConfiguration> {
   Optional<PieceGenerator<C>> createGenerator(Context<C> context);

   /**
    * The game's context also holds a biome source, height accessor, biome predicate and registry
    * access.
    */
   record Context<C extends FeatureConfiguration>(ChunkGenerator f_197352_, long f_197354_, ChunkPos f_197355_, C config, StructureManager structureManager) {
   }
}
