// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure;

import java.util.Random;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

@FunctionalInterface
public interface PostPlacementProcessor {
   PostPlacementProcessor f_192427_ = (level, generator, random, box, chunkPos, pieces) -> {
   };

   void afterPlace(WorldGenLevel level, ChunkGenerator generator, Random random, BoundingBox box, ChunkPos chunkPos, StructurePiecesBuilder pieces);
}
