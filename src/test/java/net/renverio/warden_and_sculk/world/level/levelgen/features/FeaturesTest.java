package net.renverio.warden_and_sculk.world.level.levelgen.features;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.block.*;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J21: the seven features register, join the biomes their settings name, and place their blocks in a cave. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FeaturesTest {
    private static final GameHost HOST = GameHost.boot();
    private static final int X = 7008, Z = 7008;
    private static final Block AIR = Blocks.f_50016_, STONE = Blocks.f_50069_, DEEPSLATE = Blocks.f_152550_;
    private static final List<Feature<?>> FEATURES = ModFeatures.REGISTRY.getEntries().stream().map(RegistryObject::get).toList();
    private static final List<Holder<PlacedFeature>> PLACED = List.of(SculkVinesGeneration.PLACED_FEATURE, SculkBlocksGeneration.PLACED_FEATURE,
        FloorVinesGeneration.PLACED_FEATURE, SculkPatches.PLACED_FEATURE, RandomInfestedFeature.PLACED_FEATURE, SculkBlobs.PLACED_FEATURE, SculkPatchesAncientCity.PLACED_FEATURE);

    /** Runs the body with these [SculkGen] settings loaded, then restores the defaults. */
    public static void withSettings(String lines, Runnable body) throws IOException {
        Path file = Files.writeString(Files.createTempFile("sculkgen", ".toml"), "[SculkGen]\n" + lines + "\n");
        try {
            HOST.mod.configs.get(0).getSpec().load(file);
            body.run();
        } finally {
            HOST.mod.configs.get(0).getSpec().load(file.resolveSibling(file.getFileName() + ".none"));
            Files.delete(file);
        }
    }

    /** 2x2 chunks of deepslate and stone to y -14, with a cave from y -51 to -32 over the floor block. */
    private static void cave(ServerLevel level, int x0, Block floor) {
        for (int x = x0; x < x0 + 32; x++) for (int z = Z; z < Z + 32; z++) for (int y = -64; y <= -14; y++) {
            boolean in = x >= x0 + 4 && x < x0 + 28 && z >= Z + 4 && z < Z + 28;
            level.m_7731_(new BlockPos(x, y, z), (in && y > -52 && y < -31 ? AIR : in && y == -52 ? floor : y < -30 || y > -20 ? DEEPSLATE : STONE).m_49966_(), 18);
        }
    }

    private static Map<Block, List<BlockPos>> scan(ServerLevel level, int x0) {
        Map<Block, List<BlockPos>> found = new HashMap<>();
        for (int x = x0; x < x0 + 32; x++) for (int z = Z; z < Z + 32; z++) for (int y = -64; y < 0; y++) {
            BlockPos p = new BlockPos(x, y, z);
            found.computeIfAbsent(level.m_8055_(p).m_60734_(), k -> new ArrayList<>()).add(p);
        }
        return found;
    }

    private static List<BlockPos> some(Map<Block, List<BlockPos>> found, Block block) {
        assertTrue(found.containsKey(block), "" + block);
        return found.get(block);
    }

    private static Block below(BlockPos pos) {
        return HOST.level.m_8055_(pos.m_7495_()).m_60734_();
    }

    private static Set<Holder<PlacedFeature>> added(String biome) {
        BiomeGenerationSettingsBuilder generation = new BiomeGenerationSettingsBuilder();
        MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(new ResourceLocation(biome), generation));
        Set<Holder<PlacedFeature>> features = new HashSet<>();
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) features.addAll(generation.getFeatures(step));
        return features;
    }

    @Test
    void theSevenFeaturesRegisterAndPlaceTheirBlocksInACave() {
        assertEquals(7, Registry.f_122861_.m_6566_().stream().filter(id -> id.m_135827_().equals("warden_and_sculk")).count());
        assertSame(SculkBlobs.FEATURE, FEATURES.get(5));
        Block sculk = ModBlocks.SCULK.get(), vines = ModBlocks.SCULK_VINES.get();
        List<Map<Block, List<BlockPos>>> placed = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            PlacedFeature feature = PLACED.get(i).m_203334_();
            assertEquals("warden_and_sculk", BuiltinRegistries.f_194653_.m_7981_(feature).m_135827_());
            cave(HOST.level, X + 32 * i, i == 1 ? sculk : DEEPSLATE);
            // As world generation decorates chunks: each from its corner, twice (the rarer ruin four times).
            for (int n = 0; n < (i == 4 ? 16 : 8); n++) feature.m_191782_(HOST.level, null, new Random(n), new BlockPos(X + 32 * i + (n & 1) * 16, -64, Z + (n & 2) * 8));
            placed.add(scan(HOST.level, X + 32 * i));
        }
        some(placed.get(0), vines).forEach(p -> assertTrue(HOST.level.m_8055_(p).m_60710_(HOST.level, p)));
        for (Block b : List.of(ModBlocks.SCULK_CATALYST.get(), Blocks.f_152500_, ModBlocks.SCULK_SHRIEKER.get())) some(placed.get(1), b).forEach(p -> assertSame(sculk, below(p)));
        for (int i : new int[]{2, 3}) some(placed.get(i), vines).forEach(p -> {
            assertTrue(HOST.level.m_8055_(p).m_61143_(SculkVine.m_153933_(Direction.DOWN)));
            assertTrue(List.of(sculk, DEEPSLATE, STONE, i == 2 ? vines : DEEPSLATE).contains(below(p)));
        });
        // The ruin: template tiles, a shard chest on solid ground.
        some(placed.get(4), Blocks.f_152559_);
        for (BlockPos chest : some(placed.get(4), Blocks.f_50087_)) {
            assertEquals("warden_and_sculk:chests/shard_chest", HOST.level.m_7702_(chest).m_187480_().m_128461_("LootTable"));
            assertFalse(HOST.level.m_8055_(chest.m_7495_()).m_60795_());
        }
        assertNotNull(getClass().getResource("/data/warden_and_sculk/loot_tables/chests/shard_chest.json"));
        // Ruin and blobs scatter sculk and vines; the blobs' rare catalysts stand on sculk.
        for (Block b : List.of(sculk, vines)) placed.subList(4, 6).forEach(found -> some(found, b));
        placed.get(5).getOrDefault(ModBlocks.SCULK_CATALYST.get(), List.of()).forEach(p -> assertSame(sculk, below(p)));
        // The ancient patches run their own placement: sculk, with catalysts standing on it.
        some(placed.get(6), ModBlocks.SCULK_CATALYST.get()).forEach(p -> assertSame(sculk, below(p)));
    }

    /** Runs feature i as a chunk's decoration would, from pos with the seeded random. */
    private static boolean place(int i, long seed, BlockPos pos) {
        return ((Feature) FEATURES.get(i)).m_142674_(new FeaturePlaceContext(HOST.level, null, new Random(seed), pos, PLACED.get(i).m_203334_().feature().m_203334_().config()));
    }

    @Test
    void vinesScanFarAndRuinsAndBlobsKeepTheirShape() {
        // Vines from the middle of a cave, nine blocks from any wall, scan on until they meet one.
        int x0 = X + 32 * 8;
        cave(HOST.level, x0, DEEPSLATE);
        assertTrue(place(0, 0, new BlockPos(x0 + 16, -42, Z + 16)));
        some(scan(HOST.level, x0), ModBlocks.SCULK_VINES.get());
        // The ruin, mirrored and turned half round by seed 3, covers its whole 7x7 floor.
        cave(HOST.level, x0 += 32, DEEPSLATE);
        BlockPos at = new BlockPos(x0 + 10, -52, Z + 10);
        assertTrue(place(4, 3, at));
        for (int dx = 0; dx < 7; dx++) for (int dz = 0; dz < 7; dz++) assertNotSame(DEEPSLATE, HOST.level.m_8055_(at.m_142082_(dx, 0, dz)).m_60734_());
        // A blob on ground of every other layer: its vines, shriekers and sensors stay over its sculk, around the corner.
        x0 += 64;
        for (int x = x0 - 20; x < x0 + 34; x++) for (int z = Z - 20; z < Z + 34; z++) for (int y = -40; y <= 0; y++)
            HOST.level.m_7731_(new BlockPos(x, y, z), (y % 2 == 0 ? DEEPSLATE : AIR).m_49966_(), 18);
        place(5, 0, new BlockPos(x0, -64, Z));
        Map<Block, List<BlockPos>> found = new HashMap<>();
        for (int x = x0 - 20; x < x0 + 34; x++) for (int z = Z - 20; z < Z + 34; z++) for (int y = -40; y < 3; y++)
            found.computeIfAbsent(HOST.level.m_8055_(new BlockPos(x, y, z)).m_60734_(), k -> new ArrayList<>()).add(new BlockPos(x, y, z));
        IntSummaryStatistics xs = some(found, ModBlocks.SCULK.get()).stream().mapToInt(BlockPos::m_123341_).summaryStatistics();
        IntSummaryStatistics zs = found.get(ModBlocks.SCULK.get()).stream().mapToInt(BlockPos::m_123343_).summaryStatistics();
        for (Block b : List.of(ModBlocks.SCULK_VINES.get(), ModBlocks.SCULK_SHRIEKER.get(), Blocks.f_152500_)) some(found, b).forEach(p -> assertTrue(
            p.m_123341_() >= xs.getMin() - 1 && p.m_123341_() <= xs.getMax() + 1 && p.m_123343_() >= zs.getMin() - 1 && p.m_123343_() <= zs.getMax() + 1, b + " " + p));
        assertTrue(xs.getMin() < x0 && xs.getMax() > x0);
    }

    @Test
    void featuresJoinTheBiomesTheirSettingsNameAsTheCodeReadsThem() throws IOException {
        Set<Holder<PlacedFeature>> deepDark = Set.copyOf(PLACED.subList(0, 5));
        // As written, the biome sets were read once at class load: sculk_biome off later changes nothing.
        for (String on : List.of("true", "false")) withSettings("\"Sculk Biome\" = " + on, () -> {
            assertEquals(deepDark, added("warden_and_sculk:deep_dark"));
            assertEquals(Set.of(), added("minecraft:plains"));
        });
        // Blobs join the biomes listed at the time, only while enable_sculk_blobs is on.
        withSettings("\"Sculk Blobs\" = true\n\"Sculk Blobs Biomes\" = [\"minecraft:desert\"]", () -> assertEquals(Set.of(PLACED.get(5)), added("minecraft:desert")));
        withSettings("\"Sculk Blobs Biomes\" = [\"minecraft:desert\"]", () -> assertEquals(Set.of(), added("minecraft:desert")));
    }

    @Test
    void featuresOutsideTheOverworldPlaceNothing() {
        ServerLevel nether = new ServerLevel(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether")));
        cave(nether, X, DEEPSLATE);
        // Floor vines last: as written, they hold an overworld set but never check it.
        for (int i : new int[]{0, 1, 3, 4, 5, 6, 2}) {
            if (i == 2) assertEquals(Set.of(AIR, DEEPSLATE, STONE), scan(nether, X).keySet());
            else assertFalse(PLACED.get(i).m_203334_().m_191782_(nether, null, new Random(i), new BlockPos(X, -64, Z)), "" + i);
            FeaturePlaceContext context = new FeaturePlaceContext(nether, null, new Random(i), new BlockPos(X + 16, -51, Z + 16), PLACED.get(i).m_203334_().feature().m_203334_().config());
            assertEquals(i == 2, ((Feature) FEATURES.get(i)).m_142674_(context), "" + i);
        }
    }
}
