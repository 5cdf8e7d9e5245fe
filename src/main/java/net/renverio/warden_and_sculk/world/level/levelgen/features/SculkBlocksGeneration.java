/*
 * Scatters single sculk-related blocks onto sculk in one dimension. feature() builds a configured
 * form, whose selection set is made from the weighted block feature in makeSculkBlocks, and a
 * placed form that decides where attempts land. placedFeature() returns the placed form, so
 * feature() must run first. At placement, m_142674_ checks the dimension, then picks one entry of
 * the selection set and places it at the origin. A nested rule test that matches every block state
 * is registered on the mod bus at common setup.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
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
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.SimpleRandomSelectorFeature;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

public class SculkBlocksGeneration extends SimpleRandomSelectorFeature {

    public static SculkBlocksGeneration FEATURE = null;

    public static Holder<ConfiguredFeature<SimpleRandomFeatureConfiguration, ?>> CONFIGURED_FEATURE = null;

    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    public static Feature<?> feature() {
        FEATURE = new SculkBlocksGeneration();
        
        // list holds only SCULK and feeds the downward scan predicate below.
        List<Block> list = new ArrayList<>();
        list.add(ModBlocks.SCULK.get());

        CONFIGURED_FEATURE = FeatureUtils.m_206488_("warden_and_sculk:sculk_blocks_generation",
                FEATURE,
                new SimpleRandomFeatureConfiguration(HolderSet.m_205809_(
                        makeSculkBlocks())));

        // The counts multiply: 160 times UniformInt 20..32 gives 3200 to 5120 candidate positions
        // per placement before the scan and biome filter drop some. The scan goes down at most 12
        // steps, and each surviving position is then shifted by the constant offset of 1.
        PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:sculk_blocks_generation", CONFIGURED_FEATURE,
                CountPlacement.m_191628_(160),
                InSquarePlacement.m_191715_(),
                PlacementUtils.f_195360_,
                CountPlacement.m_191630_(UniformInt.m_146622_(20, 32)),
                EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_198311_(list), BlockPredicate.m_190419_(), 12),
                RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)),
                BiomeFilter.m_191561_());
        return FEATURE;
    }

    /**
     * The weights total 70, so SCULK_CATALYST is chosen 30/70 (about 43%), Blocks.f_152500_ 25/70
     * (about 36%) and the shrieker, with GENERATED false, 15/70 (about 21%).
     */
    private static Holder<PlacedFeature> makeSculkBlocks() {

        return PlacementUtils.m_206502_(
                Feature.f_65741_, new SimpleBlockConfiguration(
                        new WeightedStateProvider(SimpleWeightedRandomList.<BlockState> m_146263_()
                                .m_146271_(ModBlocks.SCULK_CATALYST.get().m_49966_(), 30)
                                .m_146271_(Blocks.f_152500_.m_49966_(), 25)
                                .m_146271_(ModBlocks.SCULK_SHRIEKER.get().m_49966_().m_61124_(SculkShrieker.GENERATED, false), 15))));
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SimpleRandomFeatureConfiguration> context) {
        Random random = context.m_159776_();
        SimpleRandomFeatureConfiguration config = context.m_159778_();
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        ChunkGenerator chunkGenerator = context.m_159775_();

        // The dimension check runs first, so other dimensions consume no random values.
        if (!generate_dimensions.contains(level.m_6018_().m_46472_()))
            return false;

        // The index is uniform over the set. With the single holder built in feature() it is
        // always 0, though a draw is still consumed. An empty set would make nextInt throw
        // IllegalArgumentException.
        int index = random.nextInt(config.f_68090_.m_203632_());
        PlacedFeature selected = config.f_68090_.m_203662_(index).m_203334_();
        // The chosen placed feature runs with the same random, generator and origin, so its own
        // placement steps start from origin, and its result becomes this method's result.
        return selected.m_191782_(level, chunkGenerator, random, origin);
    }

    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * Read once when the class initializes, so later changes to sculk_biome do not alter this set.
     */
    public final static Set<ResourceLocation> GENERATE_BIOMES = WardenAndSculkConfig.COMMON.sculk_biome.get()
            ? Set.of(
                    new ResourceLocation("warden_and_sculk:deep_dark"))
            : Set.of(new ResourceLocation(""));
    /**
     * Holds only Level.f_46428_, so m_142674_ returns false in every other dimension.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public SculkBlocksGeneration() {
        super(SimpleRandomFeatureConfiguration.f_68089_);
    }

    /**
     * Matches every block state and carries no data: the unit codec always decodes to the shared
     * INSTANCE. init registers CUSTOM_MATCH in Registry.f_122861_ under
     * warden_and_sculk:sculk_blocks_match during common setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class SculkBlocksFeatureRuleTest extends RuleTest {

        static final SculkBlocksFeatureRuleTest INSTANCE = new SculkBlocksFeatureRuleTest();
        private static final Codec<SculkBlocksFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<SculkBlocksFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:sculk_blocks_match"), CUSTOM_MATCH);
        }

        @Override
        public boolean m_7715_(BlockState blockAt, Random random) {
            return true;
        }

        @Override
        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }

    }

}
