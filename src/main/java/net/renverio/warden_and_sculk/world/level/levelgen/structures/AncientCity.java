/*
 * Defines an underground jigsaw structure whose start is decided per chunk. The parent constructor
 * receives createPiecesGenerator, which screens each candidate chunk and, if it passes, derives a
 * height from a random source seeded by a context value and the chunk coordinates. It then starts
 * jigsaw placement at that height; an empty Optional means no city begins in that chunk.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.structures;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.BuiltinStructureSets;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.PostPlacementProcessor;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

public class AncientCity extends StructureFeature<JigsawConfiguration> {
    public AncientCity() {
        super(JigsawConfiguration.f_67756_, AncientCity::createPiecesGenerator, PostPlacementProcessor.f_192427_);
    }

    /**
     * Puts the structure in the underground structures generation step.
     */
    public GenerationStep.Decoration m_67095_() {
        return GenerationStep.Decoration.UNDERGROUND_STRUCTURES;
    }

    private static boolean isFeatureChunk(PieceGeneratorSupplier.Context<JigsawConfiguration> context) {
        // Check that no structure of the given set is within 6 chunks

        ChunkPos chunkpos = context.f_197355_();
        // The lookup result is negated, so true here means the chunk is clear of that set.
        return !context.f_197352_().m_212265_(
                BuiltinStructureSets.f_209836_,
                context.f_197354_(),
                chunkpos.f_45578_,
                chunkpos.f_45579_,
                6);
    }

    /**
     * randomly select a starting height
     * @see JigsawPlacement
     */
    public static Optional<PieceGenerator<JigsawConfiguration>> createPiecesGenerator(PieceGeneratorSupplier.Context<JigsawConfiguration> context) {
        // A city is generated only when the ancient_city_generation setting reads true and the chunk
        // passes isFeatureChunk.
        if (AncientCity.isFeatureChunk(context) && WardenAndSculkConfig.COMMON.ancient_city_generation.get()) {
            // The seed depends only on the context value and chunk x and z, so the same chunk
            // always yields the same height; for chunk x 2, z -1 it adds 683746257424 and
            // subtracts 132897987541.
            Random random = new Random(context.f_197354_() + context.f_197355_().f_45578_ * 341873128712L + context.f_197355_().f_45579_ * 132897987541L);
            // Java's two-argument nextInt excludes the upper bound and throws if min is not below
            // max; min 10 and max 20 gives 10 to 19.
            int yHeight = random.nextInt(WardenAndSculkConfig.COMMON.min_ancient_city.get(),
                    WardenAndSculkConfig.COMMON.max_ancient_city.get());

            BlockPos blockpos = context.f_197355_().m_151394_(yHeight);
            return JigsawPlacement.m_210284_(
                    context,
                    PoolElementStructurePiece::new,
                    blockpos,
                    false,
                    false
            );
        }

        // Reached when the chunk fails either check, so no pieces are generated.
        return Optional.empty();
    }
}
