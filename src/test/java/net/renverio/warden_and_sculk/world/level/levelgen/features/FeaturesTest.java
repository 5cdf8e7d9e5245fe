package net.renverio.warden_and_sculk.world.level.levelgen.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkVine;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J21: the seven features register, join the biomes their settings name, and place their blocks in a cave. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FeaturesTest {
    private static final GameHost HOST = GameHost.boot();
    private static final int X = 7008, Z = 7008;
    private static final Block AIR = Blocks.f_50016_, STONE = Blocks.f_50069_, DEEPSLATE = Blocks.f_152550_;
    private static final Object[][] FEATURES = {
        {ModFeatures.SCULK_VINES_GENERATION, SculkVinesGeneration.FEATURE, SculkVinesGeneration.CONFIGURED_FEATURE, SculkVinesGeneration.PLACED_FEATURE, "sculk_vines_generation", "sculk_vines_match"},
        {ModFeatures.SCULK_BLOCKS_GENERATION, SculkBlocksGeneration.FEATURE, SculkBlocksGeneration.CONFIGURED_FEATURE, SculkBlocksGeneration.PLACED_FEATURE, "sculk_blocks_generation", "sculk_blocks_match"},
        {ModFeatures.FLOOR_VINES_GENERATION_2, FloorVinesGeneration.FEATURE, FloorVinesGeneration.CONFIGURED_FEATURE, FloorVinesGeneration.PLACED_FEATURE, "floor_vines_generation", "floor_vines_match"},
        {ModFeatures.SCULK_PATCHES, SculkPatches.FEATURE, SculkPatches.CONFIGURED_FEATURE, SculkPatches.PLACED_FEATURE, "sculk_patches", "sculk_patches_match"},
        {ModFeatures.RANDOM_INFESTED_STRUCTURE, RandomInfestedFeature.FEATURE, RandomInfestedFeature.CONFIGURED_FEATURE, RandomInfestedFeature.PLACED_FEATURE, "random_infested_structure", "random_infested_structure_match"},
        {ModFeatures.SCULK_BLOBS, SculkBlobs.FEATURE, SculkBlobs.CONFIGURED_FEATURE, SculkBlobs.PLACED_FEATURE, "sculk_blobs", "sculk_blobs_match"},
        {ModFeatures.SCULK_PATCHES_ANCIENT, SculkPatchesAncientCity.FEATURE, SculkPatchesAncientCity.CONFIGURED_FEATURE, SculkPatchesAncientCity.PLACED_FEATURE, "sculk_patches_ancient", "sculk_patches_ancient_test"}};

    /** Loads these [SculkGen] settings into the registered spec, runs the body, then restores the defaults. */
    public static void withSettings(String lines, Runnable body) throws IOException {
        ModConfig config = HOST.mod.configs.get(0);
        Path file = Files.createTempFile("sculkgen", ".toml");
        Files.writeString(file, "[SculkGen]\n" + lines + "\n");
        try {
            config.getSpec().load(file);
            body.run();
        } finally {
            config.getSpec().load(file.resolveSibling(file.getFileName() + ".none"));
            Files.delete(file);
        }
    }

    /** Two by two chunks at (x0, Z): deepslate with a stone band up to y -14, and a cave from y -51 to -32 above a floor of the given block. */
    private static void cave(ServerLevel level, int x0, Block floor) {
        for (int x = x0; x < x0 + 32; x++) for (int z = Z; z < Z + 32; z++) for (int y = -64; y <= -14; y++) {
            boolean in = x >= x0 + 4 && x < x0 + 28 && z >= Z + 4 && z < Z + 28;
            level.m_7731_(new BlockPos(x, y, z), (in && y > -52 && y < -31 ? AIR : in && y == -52 ? floor : y < -30 || y > -20 ? DEEPSLATE : STONE).m_49966_(), 18);
        }
    }

    /** Where each block now stands in the area. */
    private static Map<Block, List<BlockPos>> scan(ServerLevel level, int x0) {
        Map<Block, List<BlockPos>> found = new HashMap<>();
        for (int x = x0; x < x0 + 32; x++) for (int z = Z; z < Z + 32; z++) for (int y = -64; y < 0; y++) {
            BlockPos pos = new BlockPos(x, y, z);
            found.computeIfAbsent(level.m_8055_(pos).m_60734_(), b -> new ArrayList<>()).add(pos);
        }
        return found;
    }

    private static List<BlockPos> some(Map<Block, List<BlockPos>> found, Block block) {
        List<BlockPos> list = found.getOrDefault(block, List.of());
        assertFalse(list.isEmpty(), block + " placed");
        return list;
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
    void theSevenFeaturesRegisterAndPlaceTheirBlocksInACave() throws IOException {
        Block sculk = ModBlocks.SCULK.get(), vines = ModBlocks.SCULK_VINES.get();
        List<Map<Block, List<BlockPos>>> placed = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Object[] f = FEATURES[i];
            assertSame(f[1], ((RegistryObject<?>) f[0]).get());
            assertSame(((Holder<?>) f[3]).m_203334_(), BuiltinRegistries.f_194653_.m_7745_(new ResourceLocation("warden_and_sculk", (String) f[4])));
            assertTrue(Registry.f_122861_.m_7804_(new ResourceLocation("warden_and_sculk", (String) f[5])));
            cave(HOST.level, X + 32 * i, i == 1 ? sculk : DEEPSLATE);
            // As world generation decorates chunks: each of the four chunks from its corner, twice (the ruin, rarer, four times).
            for (int n = 0; n < (i == 4 ? 16 : 8); n++) ((Holder<PlacedFeature>) f[3]).m_203334_().m_191782_(HOST.level, null, new Random(n), new BlockPos(X + 32 * i + (n & 1) * 16, -64, Z + (n & 2) * 8));
            placed.add(scan(HOST.level, X + 32 * i));
        }
        some(placed.get(0), vines).forEach(p -> assertTrue(HOST.level.m_8055_(p).m_60710_(HOST.level, p), "vine on a cave surface"));
        for (Block b : List.of(ModBlocks.SCULK_CATALYST.get(), Blocks.f_152500_, ModBlocks.SCULK_SHRIEKER.get())) some(placed.get(1), b).forEach(p -> assertSame(sculk, below(p)));
        for (int i : new int[]{2, 3}) some(placed.get(i), vines).forEach(p -> {
            assertTrue(HOST.level.m_8055_(p).m_61143_(SculkVine.m_153933_(Direction.DOWN)));
            assertTrue(List.of(sculk, DEEPSLATE, STONE, i == 2 ? vines : DEEPSLATE).contains(below(p)), "on a listed block");
        });
        // The ruin: its template's tiles, a shard chest on solid ground, scattered sculk and vines.
        some(placed.get(4), Blocks.f_152559_);
        for (BlockPos chest : some(placed.get(4), Blocks.f_50087_)) {
            assertEquals("warden_and_sculk:chests/shard_chest", HOST.level.m_7702_(chest).m_187480_().m_128461_("LootTable"));
            assertFalse(HOST.level.m_8055_(chest.m_7495_()).m_60795_());
        }
        assertTrue(new String(getClass().getClassLoader().getResourceAsStream("data/warden_and_sculk/loot_tables/chests/shard_chest.json").readAllBytes()).contains("warden_and_sculk:echo_shard"));
        some(placed.get(4), sculk);
        some(placed.get(4), vines);
        // The blobs: sculk with vines over it; the rarer catalysts stand on sculk.
        some(placed.get(5), sculk);
        some(placed.get(5), vines);
        placed.get(5).getOrDefault(ModBlocks.SCULK_CATALYST.get(), List.of()).forEach(p -> assertSame(sculk, below(p)));
        // The ancient patches, as written: the game's random patch of vines with no face, which cannot stay.
        assertEquals(Set.of(AIR, DEEPSLATE, STONE), placed.get(6).keySet());
    }

    @Test
    void featuresJoinTheBiomesTheirSettingsNameAsTheCodeReadsThem() throws IOException {
        Set<Holder<PlacedFeature>> deepDark = Set.of(SculkVinesGeneration.PLACED_FEATURE, SculkBlocksGeneration.PLACED_FEATURE, FloorVinesGeneration.PLACED_FEATURE,
                SculkPatches.PLACED_FEATURE, RandomInfestedFeature.PLACED_FEATURE);
        // The biome sets were read once when the classes loaded, so turning sculk_biome off later changes nothing.
        for (String on : List.of("true", "false")) withSettings("\"Sculk Biome\" = " + on, () -> {
            assertEquals(deepDark, added("warden_and_sculk:deep_dark"));
            assertEquals(Set.of(), added("minecraft:plains"));
        });
        // Blobs join the biomes listed at the time, only while enable_sculk_blobs is on.
        withSettings("\"Sculk Blobs\" = true\n\"Sculk Blobs Biomes\" = [\"minecraft:desert\"]", () -> {
            assertEquals(Set.of(SculkBlobs.PLACED_FEATURE), added("minecraft:desert"));
            assertEquals(Set.of(), added("minecraft:plains"));
            assertEquals(deepDark, added("warden_and_sculk:deep_dark"));
        });
        withSettings("\"Sculk Blobs Biomes\" = [\"minecraft:desert\"]", () -> assertEquals(Set.of(), added("minecraft:desert")));
    }

    @Test
    void featuresOutsideTheOverworldPlaceNothing() {
        ServerLevel nether = new ServerLevel(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether")));
        cave(nether, X, DEEPSLATE);
        // Floor vines go last: as written, they hold an overworld set but never check it, so they place anywhere.
        for (int i : new int[]{0, 1, 3, 4, 5, 6, 2}) {
            Object[] f = FEATURES[i];
            FeaturePlaceContext context = new FeaturePlaceContext(nether, null, new Random(i), new BlockPos(X + 16, -51, Z + 16), ((Holder<ConfiguredFeature<?, ?>>) f[2]).m_203334_().config());
            if (i == 2) assertEquals(Set.of(AIR, DEEPSLATE, STONE), scan(nether, X).keySet());
            assertEquals(i == 2, ((Feature) f[1]).m_142674_(context), (String) f[4]);
        }
    }
}
