/*
 * Checks the deep dark biome from registration through world generation: its climate and effect
 * values, its TerraBlender region, and the climate point and surface rule the server start puts
 * into the overworld generator. Helpers read the overworld generator's climate point list and
 * surface rule. `cave` runs a rule over a made-up column, and `run` counts sculk thickness from
 * the cave floor or ceiling. The injector test posts ServerAboutToStartEvent to two fresh servers,
 * one with the sculk biome switch turned off, and reloads the config afterwards.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.biomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.init.CustomBiomes;
import net.renverio.warden_and_sculk.sound.ModSounds;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.GameHost;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;

/** J20: the deep dark biome, its region, its surface rules and the biome injector, as the start joins them. */
class BiomeTest {
    /**
     * Finds the dimension entry named overworld through the server's chained getters and takes its
     * generator; the cast fails if that generator is not noise-based.
     */
    private static NoiseBasedChunkGenerator overworld(MinecraftServer server) {
        return (NoiseBasedChunkGenerator) server.m_129910_().m_5961_().m_204655_().m_7745_(new ResourceLocation("overworld")).m_63990_();
    }

    /**
     * The cast requires a multi-noise biome source; list order matters, since the tests take the
     * injected point as the last entry.
     */
    private static List<Pair<Climate.ParameterPoint, Holder<Biome>>> points(NoiseBasedChunkGenerator generator) {
        return ((MultiNoiseBiomeSource) generator.m_62218_()).f_48435_.m_186850_();
    }

    private static SurfaceRules.RuleSource rules(NoiseBasedChunkGenerator generator) {
        return generator.f_64318_.m_203334_().f_188871_();
    }

    /** Stone y=-64..-25 with a cave at y=-52..-43 and air above; index 0 is y=-64. */
    private static BlockState[] cave(SurfaceRules.RuleSource rule, ResourceKey<Biome> biome, int surfaceDepth, double secondary) {
        BlockState[] column = new BlockState[45];
        // Index i is y = i - 64, so indices 12..21 are the cave, 11 is the floor block under it,
        // 22 the ceiling block above, and 40..44 are air.
        for (int i = 0; i < column.length; i++) column[i] = (i >= 12 && i < 22 || i >= 40 ? Blocks.f_50016_ : Blocks.f_50069_).m_49966_();
        // Stone is the default block, the one biome applies at every height, the column starts at
        // y -64, and surface depth and secondary noise pass straight through to the rule.
        return SurfaceRules.applyToColumn(rule, Blocks.f_50069_.m_49966_(), biome, -64, column, surfaceDepth, secondary);
    }

    /** How many blocks of the block run from index from, going by step: floor (11, -1), ceiling (22, 1). */
    private static int run(BlockState[] column, Block block, int from, int step) {
        int n = 0;
        while (column[from + n * step].m_60713_(block)) n++;
        return n;
    }

    @Test
    void theDeepDarkJoinsTheOverworldFromTheStart() {
        GameHost host = GameHost.boot();
        Biome biome = ForgeRegistries.BIOMES.getValue(new ResourceLocation("warden_and_sculk", "deep_dark"));
        assertSame(CustomBiomes.SCULK_BIOME.get(), biome);
        assertEquals(Biome.Precipitation.RAIN, biome.precipitation);
        assertEquals(Biome.BiomeCategory.UNDERGROUND, biome.category);
        assertEquals(0.8F, biome.temperature);
        assertEquals(1.0F, biome.downfall);
        BiomeSpecialEffects effects = biome.specialEffects;
        assertSame(ModSounds.DEEP_DARK_MUSIC.get(), effects.backgroundMusic.orElseThrow().getEvent());
        // The builder keeps one ambient addition: the second call replaces the first.
        assertSame(ModSounds.CAVE_ANCIENT_STEPS.get(), effects.ambientAdditionsSettings.orElseThrow().soundEvent);
        assertSame(ModSounds.CAVE_WARDEN_SOUND.get(), effects.ambientMoodSettings.orElseThrow().soundEvent);
        // Compared in the order fog, sky, foliage override, grass override.
        assertEquals(List.of(12638463, 7972607, 10387789, 9470285), List.of(effects.fogColor, effects.skyColor, effects.foliageColorOverride.orElseThrow(), effects.grassColorOverride.orElseThrow()));
        // The mod's region must be registered for the overworld with weight 2.
        assertTrue(Regions.get(RegionType.OVERWORLD).stream().anyMatch(r -> r instanceof ModRegion && r.getWeight() == 2));

        NoiseBasedChunkGenerator generator = overworld(host.server);
        // The injected deep dark point is expected to be appended after the existing points.
        Pair<Climate.ParameterPoint, Holder<Biome>> last = points(generator).get(points(generator).size() - 1);
        assertEquals(SculkBiome.PARAMETER_POINT_UNDERGROUND, last.getFirst());
        assertSame(biome, last.getSecond().m_203334_());
        // Depth 0 with secondary noise -1 should give one sculk block on the floor and one on the
        // ceiling.
        BlockState[] column = cave(rules(generator), CreateBiomes.DEEP_DARK, 0, -1.0D);
        assertEquals(List.of(1, 1), List.of(run(column, ModBlocks.SCULK.get(), 11, -1), run(column, ModBlocks.SCULK.get(), 22, 1)));
    }

    @Test
    void theRegionPutsTheDeepDarkWhereLushAndDripstoneCavesWere() {
        GameHost host = GameHost.boot();
        // Picks the mod's region out of every overworld region by its name.
        ModRegion region = (ModRegion) Regions.get(RegionType.OVERWORLD).stream().filter(r -> r.getName().equals(new ResourceLocation("warden_and_sculk", "overworld"))).findFirst().orElseThrow();
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapping = new ArrayList<>(), vanilla = new ArrayList<>();
        region.addBiomes(host.server.m_206579_().m_175515_(Registry.f_122885_), mapping::add);
        new OverworldBiomeBuilder().addBiomes(vanilla::add);
        assertEquals(List.of(Biomes.f_151785_, Biomes.f_151784_), vanilla.stream().map(Pair::getSecond).toList());
        // The region keeps each vanilla climate point, in the same order, but maps every one of
        // them to the deep dark.
        assertEquals(vanilla.stream().map(p -> Pair.of(p.getFirst(), CreateBiomes.DEEP_DARK)).toList(), mapping);
    }

    @Test
    void theSurfaceRulesPutSculkOnCaveFloorsAndCeilings() {
        GameHost.boot();
        // The rule the mod registered with TerraBlender under its own namespace, checked apart
        // from any generator.
        SurfaceRules.RuleSource rules = SurfaceRuleManager.getNamespacedRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "warden_and_sculk");
        Block sculk = ModBlocks.SCULK.get();
        // {surface depth, secondary noise} -> floor and ceiling sculk thickness: 1 + depth + up to 8 (floor) and 1 + depth (ceiling).
        BlockState[] shallow = cave(rules, CreateBiomes.DEEP_DARK, 0, -1.0D), deep = cave(rules, CreateBiomes.DEEP_DARK, 0, 1.0D), thick = cave(rules, CreateBiomes.DEEP_DARK, 2, -1.0D);
        // Pairs are floor then ceiling for shallow, deep and thick: 1+0 and 1+0; 1+0+8 and 1+0;
        // 1+2 and 1+2.
        assertEquals(List.of(1, 1, 9, 1, 3, 3), List.of(run(shallow, sculk, 11, -1), run(shallow, sculk, 22, 1), run(deep, sculk, 11, -1), run(deep, sculk, 22, 1), run(thick, sculk, 11, -1), run(thick, sculk, 22, 1)));
        // The nine-block floor of deep covers indices 11 down to 3, so index 2 must still be
        // stone.
        assertTrue(deep[2].m_60713_(Blocks.f_50069_));
    }

    @Test
    void theInjectorChangesTheOverworldOnlyWhileSculkBiomeIsOn(@TempDir Path dir) throws Exception {
        GameHost host = GameHost.boot();
        Registry<Biome> biomes = host.server.m_206579_().m_175515_(Registry.f_122885_);
        ModConfig config = host.mod.configs.get(0);
        // Both servers share the booted biome registry: on gets the event with the defaults, and
        // off gets it with the switch turned off.
        MinecraftServer on = GameHost.newServer(biomes), off = GameHost.newServer(biomes);
        // Captured before any event, so the same-object checks below show that the switched-off
        // start leaves the generator untouched.
        List<Pair<Climate.ParameterPoint, Holder<Biome>>> vanillaPoints = points(overworld(off));
        SurfaceRules.RuleSource vanillaRules = rules(overworld(off));
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(on));
        Files.writeString(dir.resolve("off.toml"), "[SculkGen]\n\"Sculk Biome\" = false\n");
        try {
            config.getSpec().load(dir.resolve("off.toml"));
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(off));
        } finally {
            // Done in finally so the switched-off config is not left loaded if posting the event
            // throws.
            config.getSpec().load(dir.resolve("defaults.toml"));
        }
        assertSame(vanillaPoints, points(overworld(off)));
        assertSame(vanillaRules, rules(overworld(off)));
        assertEquals(vanillaPoints, points(overworld(on)).subList(0, 2));
        // Switched on, the two vanilla points stay first and exactly one point is appended.
        assertEquals(3, points(overworld(on)).size());

        // On: the sculk rule sits after the bedrock floor and ahead of the deepslate, only in the deep dark.
        List<SurfaceRules.RuleSource> sequence = ((SurfaceRules.SequenceRuleSource) rules(overworld(on))).f_189697_();
        // Removing index 1 must give back the vanilla sequence unchanged, so the injector adds one
        // rule and alters none.
        assertEquals(((SurfaceRules.SequenceRuleSource) vanillaRules).f_189697_(), List.of(sequence.get(0), sequence.get(2)));
        // Depth 1 makes the expected runs 1+1 = 2.
        BlockState[] deepDark = cave(rules(overworld(on)), CreateBiomes.DEEP_DARK, 1, -1.0D), lush = cave(rules(overworld(on)), Biomes.f_151784_, 1, -1.0D), offDeepDark = cave(rules(overworld(off)), CreateBiomes.DEEP_DARK, 1, -1.0D);
        assertEquals(List.of(2, 2), List.of(run(deepDark, ModBlocks.SCULK.get(), 11, -1), run(deepDark, ModBlocks.SCULK.get(), 22, 1)));
        // Index 0 (y -64) and index 7 (y -57) show that the vanilla rules still apply below the
        // sculk.
        assertTrue(deepDark[0].m_60713_(Blocks.f_50752_) && deepDark[7].m_60713_(Blocks.f_152550_));
        // Neither another biome nor the switched-off server may get any sculk, and the floor block
        // at index 11 stays deepslate.
        for (BlockState[] column : List.of(lush, offDeepDark)) assertTrue(Arrays.stream(column).noneMatch(s -> s.m_60713_(ModBlocks.SCULK.get())) && column[11].m_60713_(Blocks.f_152550_));
    }
}
