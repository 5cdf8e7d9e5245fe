// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.PostPlacementProcessor;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class StructureFeature<C extends FeatureConfiguration> extends ForgeRegistryEntry<StructureFeature<?>> {
   private final Codec<C> configCodec;
   private final PieceGeneratorSupplier<C> pieceGenerator;
   /**
    * Stored but never run here; the game runs it after placing a structure's pieces.
    */
   private final PostPlacementProcessor postPlacementProcessor;

   public StructureFeature(Codec<C> codec, PieceGeneratorSupplier<C> pieceGenerator, PostPlacementProcessor postPlacementProcessor) {
      this.configCodec = codec;
      this.pieceGenerator = pieceGenerator;
      this.postPlacementProcessor = postPlacementProcessor;
   }

   public List<StructurePiece> generate(ChunkGenerator generator, long seed, ChunkPos pos, C config, StructureManager manager) {
      PieceGeneratorSupplier.Context<C> context = new PieceGeneratorSupplier.Context<>(generator, seed, pos, config, manager);
      StructurePiecesBuilder builder = new StructurePiecesBuilder();
      pieceGenerator.createGenerator(context).ifPresent(generator1 -> generator1.generatePieces(builder, context));
      return builder.pieces();
   }

   /**
    * Always surface structures here; the game returns each structure's registered step.
    */
   public GenerationStep.Decoration m_67095_() {
      return GenerationStep.Decoration.SURFACE_STRUCTURES;
   }
}
