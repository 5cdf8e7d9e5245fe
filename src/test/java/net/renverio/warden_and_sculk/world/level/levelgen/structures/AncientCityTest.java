/*
 * Checks the ancient city against the overworld generator. It scans chunks 0..47 on both axes for
 * the starts that the city's structure set makes with seed 0, checking their template and height.
 * It then repeats the scan under other config loaded through FeaturesTest.withSettings. The
 * stronghold distance rule is tested by calling the city's piece generator directly beside a
 * stronghold found by search.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.structures;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.PieceGeneratorSupplier;
import net.minecraftforge.registries.ForgeRegistries;
import net.renverio.warden_and_sculk.world.level.levelgen.features.FeaturesTest;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J22: the ancient city joins world generation through its data. */
class AncientCityTest {
    private static final GameHost HOST = GameHost.boot();
    private static final ResourceLocation CITY = new ResourceLocation("warden_and_sculk:ancient_city");
    /**
     * Looked up once at class load from the shared host; starts() reuses it for every scan.
     */
    private static final ChunkGenerator GENERATOR = HOST.server.m_129910_().m_5961_().m_204655_().m_7745_(new ResourceLocation("overworld")).m_63990_();

    /** The starts the city's set makes in chunks 0..47: one per spread cell. */
    private static List<PoolElementStructurePiece> starts() {
        List<PoolElementStructurePiece> starts = new ArrayList<>();
        for (int x = 0; x < 48; x++) for (int z = 0; z < 48; z++)
            for (StructurePiece piece : GENERATOR.createStructures(ResourceKey.m_135785_(Registry.STRUCTURE_SET_REGISTRY, CITY), 0L, new ChunkPos(x, z), HOST.level.m_8875_())) starts.add((PoolElementStructurePiece) piece);
        return starts;
    }

    @Test
    void theCityStartsFromItsDataAtAHeightInRange() {
        assertSame(ModStructures.ANCIENT_CITY.get(), ForgeRegistries.STRUCTURE_FEATURES.getValue(CITY));
        List<PoolElementStructurePiece> starts = starts();
        assertEquals(4, starts.size());
        for (PoolElementStructurePiece start : starts) {
            assertEquals(new ResourceLocation("warden_and_sculk:ancient_city/city_center"), start.getElement().template());
            int y = start.getPosition().m_123342_();
            // A start's y must lie in -58..-46, and its bounding box must contain the point three
            // blocks above it.
            assertTrue(y >= -58 && y < -45 && start.getBoundingBox().isInside(start.getPosition().m_6630_(3)));
        }
    }

    @Test
    void theCityFollowsItsSwitchHeightRangeAndStrongholds() throws IOException {
        FeaturesTest.withSettings("\"Min Ancient City Generation\" = 10\n\"Max Ancient City Generation\" = 11", () ->
                assertEquals(List.of(10, 10, 10, 10), starts().stream().map(start -> start.getPosition().m_123342_()).toList()));
        FeaturesTest.withSettings("\"Ancient City Generation\" = false", () -> assertEquals(List.of(), starts()));
        // No city within 6 chunks of a stronghold.
        ChunkPos stronghold = null;
        // The outer loop stops after the first x column holding a match, but within that column
        // the last matching z is kept.
        for (int x = -170; x <= 170 && stronghold == null; x++) for (int z = -170; z <= 170; z++) if (GENERATOR.m_212265_(BuiltinStructureSets.f_209836_, 0L, x, z, 0)) stronghold = new ChunkPos(x, z);
        JigsawConfiguration config = ConfiguredStructureFeature.load(CITY).config();
        for (int dx = 5; dx <= 8; dx++) {
            ChunkPos chunk = new ChunkPos(stronghold.f_45578_ + dx, stronghold.f_45579_);
            // Offsets of 5 to 8 chunks east on the same z: only 7 and 8, which are more than 6
            // away, may produce a city.
            assertEquals(dx > 6, AncientCity.createPiecesGenerator(new PieceGeneratorSupplier.Context<>(GENERATOR, 0L, chunk, config, HOST.level.m_8875_())).isPresent());
        }
    }
}
