/*
 * Places sculk vines through the glow lichen placement logic and builds this feature's configured
 * and placed holders. feature() must run before anything reads FEATURE, CONFIGURED_FEATURE or
 * PLACED_FEATURE, because those fields stay null until it fills them, so placedFeature() returns
 * null if called earlier. At generation time, m_142674_ first checks the dimension. It then tries
 * to attach a vine at the origin and, failing that, walks outward along each chosen direction,
 * calling placeGlowLichenIfPossible at every open step. That helper sets a vine against the first
 * matching neighbour and then spreads it several times; a nested rule test, registered during
 * common setup, matches blocks against the mod's sculk block.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.GlowLichenFeature;
import net.minecraft.world.level.levelgen.feature.configurations.GlowLichenConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.SurfaceRelativeThresholdFilter;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkVine;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

/**
 * Extends the glow lichen feature so that it places
 * {@link net.renverio.warden_and_sculk.block.SculkVine}
 * @see GlowLichenFeature
 */
public class SculkVinesGeneration extends GlowLichenFeature {
    public static SculkVinesGeneration FEATURE = null;
    public static Holder<ConfiguredFeature<GlowLichenConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    public static Feature<?> feature() {
        FEATURE = new SculkVinesGeneration();
        // The same id string names both the configured and the placed holder. The final HolderSet
        // is the block set this config carries, which placeGlowLichenIfPossible checks each
        // neighbour against before attaching a vine.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_("warden_and_sculk:sculk_vines_generation", FEATURE, new GlowLichenConfiguration(64, true, true, true, 1.0f,
                HolderSet.m_205806_(Block::m_204297_, new Block[]{ModBlocks.SCULK.get(), Blocks.f_50069_ ,Blocks.f_152550_})
        ));
        // Each chunk gets a uniform count of 65 to 80 attempts spread across the chunk square. An
        // attempt is kept only where the threshold filter on the ocean-floor heightmap passes with
        // an upper offset of -18, so at least 18 blocks under that surface, and only in biomes
        // that include the feature.
        PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:sculk_vines_generation", CONFIGURED_FEATURE,
                new PlacementModifier[]{CountPlacement.m_191630_(UniformInt.m_146622_(65, 80)), PlacementUtils.f_195360_, InSquarePlacement.m_191715_(),
                SurfaceRelativeThresholdFilter.m_191930_(Heightmap.Types.OCEAN_FLOOR_WG, Integer.MIN_VALUE, -18),
                BiomeFilter.m_191561_()}
        );

        // The same instance is also kept in FEATURE, so later callers see the one object the
        // holders were built from.
        return FEATURE;
    }

    /**
     *for use in biome generation file
     * @return PLACED_FEATURE for use to generate sculk vine in the Overworld
     */
    public static Holder<PlacedFeature> placedFeature() { return PLACED_FEATURE; }

    /**
     * the biome set that can generate in
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = WardenAndSculkConfig.COMMON.sculk_biome.get() ?
            Set.of(new ResourceLocation("warden_and_sculk:deep_dark")):Set.of(new ResourceLocation(""));
    /**
     * the dimension set that can generate in
     */
    private final Set<ResourceKey<Level>> generate_dimensions= Set.of(Level.f_46428_);

    /**
     * Hands the parent GlowLichenConfiguration's codec, so this feature reads and writes the same
     * configuration type.
     */
    public SculkVinesGeneration() { super(GlowLichenConfiguration.f_160869_); }

    private static boolean isAirOrWater(BlockState state) {
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<GlowLichenConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();
        Random random = context.m_159776_();
        GlowLichenConfiguration config = context.m_159778_();

        // Places nothing and returns false when the level's dimension key is not in
        // generate_dimensions.
        if (!generate_dimensions.contains(level.m_6018_().m_46472_()))
            return false;

        // The origin itself must pass isAirOrWater; otherwise the attempt ends without any outward
        // search.
        if (!isAirOrWater(level.m_8055_(pos))) {
            return false;
        } else {
            // The direction list is built from config and random by the inherited m_159848_, and
            // the same list is used first at the origin and then as the set of rays.
            List<Direction> list = m_159848_(config, random);
            if (placeGlowLichenIfPossible(level, pos, level.m_8055_(pos), config, random, list)) {
                return true;
            } else {
                // One mutable position serves every ray to avoid allocating per step.
                BlockPos.MutableBlockPos mutablePos = pos.m_122032_();

                for(Direction direction : list) {
                    // m_122173_ moves mutablePos cumulatively, so it is reset to the origin before
                    // each ray; without this a ray would start where the previous one stopped.
                    mutablePos.m_122190_(pos);
                    // Each ray gets its own face list from m_159851_, so the faces tried at a step
                    // depend on the ray's direction.
                    List<Direction> list1 = m_159851_(config, random, direction.m_122424_());

                    // A ray advances at most the config value plus 32 steps; with a value of 10
                    // that is up to 42 blocks.
                    for(int i = 0; i < config.f_160870_ + 32; ++i) {
                        mutablePos.m_122173_(direction);
                        BlockState blockstate = level.m_8055_(mutablePos);
                        // The ray stops at the first block that is neither open nor an existing
                        // sculk vine, so it can pass through vines already placed to reach space
                        // beyond them.
                        if (!isAirOrWater(blockstate) && !blockstate.m_60713_(ModBlocks.SCULK_VINES.get())) {
                            break;
                        }

                        // The state at the current step, not the origin's, is passed on, so the
                        // new vine state is derived from what already stands there.
                        if (placeGlowLichenIfPossible(level, mutablePos, blockstate, config, random, list1)) {
                            return true;
                        }
                    }
                }

                // Every ray was blocked or found no matching neighbour.
                return false;
            }
        }
    }

    /**
     *Tries to place a
     * {@link net.renverio.warden_and_sculk.block.SculkVine} at the position and spread it
     * @param level current instance of the level generation
     * @param pos current position of this generator instance
     * @param state current blockstate of this generator instance
     * @param config the {@link GlowLichenConfiguration} of this generator instance
     * @param random current instance of the Random generator
     * @param directions list of direction for this generator instance
     * @return whether a sculk vine was placed
     */
    public static boolean placeGlowLichenIfPossible(
            WorldGenLevel level, BlockPos pos, BlockState state, GlowLichenConfiguration config, Random random, List<Direction> directions
    ) {
        // A single mutable position is reused for every neighbour lookup.
        BlockPos.MutableBlockPos mutablePos = pos.m_122032_();

        for(Direction direction : directions) {
            BlockState blockstate = level.m_8055_(mutablePos.m_122159_(pos, direction));
            // Only the first direction whose neighbour is in the config's block set is used; once
            // one matches, later directions are never tried.
            if (blockstate.m_204341_(config.f_160875_)) {
                SculkVine sculkVine = (SculkVine) ModBlocks.SCULK_VINES.get();
                BlockState blockstate1 = sculkVine.m_153940_(state, level, pos, direction);
                // A null placement state ends the whole search with false, even if later
                // directions could still match.
                if (blockstate1 == null) {
                    return false;
                }

                level.m_7731_(pos, blockstate1, 3);
                level.m_46865_(pos).m_8113_(pos);
                // The bound is redrawn on every pass, so passes 0 to 7 always run, a ninth runs
                // when a draw gives 9 or 10, and a tenth needs a 10: between 8 and 10 spread calls
                // in all.
                for (int i = 0; i < (random.nextInt(3) + 8); i++) {
                    sculkVine.m_153873_(blockstate1, level, pos, direction, random, true);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Matches any block whose block is the mod's sculk block. The annotation subscribes init to
     * the mod event bus so that this test type is registered during common setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class SculkVinesFeatureRuleTest extends RuleTest {
        static final SculkVinesFeatureRuleTest INSTANCE = new SculkVinesFeatureRuleTest();
        /**
         * The codec carries no data and always decodes to INSTANCE, so every decoded copy is the
         * one shared object with its single base_blocks list.
         */
        private static final Codec<SculkVinesFeatureRuleTest> CODEC = Codec.unit(() -> SculkVinesFeatureRuleTest.INSTANCE);

        private static final RuleTestType<SculkVinesFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Registers CUSTOM_MATCH under the sculk_vines_match id so the test type can be looked
            // up by name.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:sculk_vines_match"), CUSTOM_MATCH);
        }

        private List<Block> base_blocks = null;

        @Override
        public boolean m_7715_(BlockState blockAt, Random random) {
            // The list is filled on the first test rather than in the field initialiser, so
            // ModBlocks.SCULK.get() runs only once a test actually happens.
            if (base_blocks == null)
                base_blocks = List.of(ModBlocks.SCULK.get());
            return base_blocks.contains(blockAt.m_60734_());
        }

        @Override
        protected RuleTestType<?> m_7319_() { return CUSTOM_MATCH; }
    }
}
