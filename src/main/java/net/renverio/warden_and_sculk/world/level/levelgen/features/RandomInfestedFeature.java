/*
 * Places a small infected structure template on certain floor blocks, then spreads sculk and sculk
 * vines around it. feature() registers the configured and placed features and keeps them in static
 * fields that placedFeature() hands to ModFeatures; placement picks up to 8 positions per chunk by
 * scanning down. m_142674_ runs once per position: it skips other dimensions, loads the template
 * once into an instance field, and places it with a random mirror and rotation. Only when that
 * placement succeeds does it add a loot chest and the surrounding sculk and vines. A nested rule
 * test that answers true for any block state is registered in common setup.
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
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkVine;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

public class RandomInfestedFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * These three fields are set by feature() and are null before it runs.
     */
    public static RandomInfestedFeature FEATURE = null;
    public static Holder<ConfiguredFeature<NoneFeatureConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Each call overwrites the three static fields. Placement takes 8 positions per chunk, each
     * scanning down at most 15 blocks for one of the two blocks in list, then applies the biome
     * filter; a scan that finds no match drops that position.
     */
    public static Feature<?> feature() {
        FEATURE = new RandomInfestedFeature();
        List<Block> list = new ArrayList<>();
        list.add(ModBlocks.SCULK.get());
        list.add(Blocks.f_152550_);
        CONFIGURED_FEATURE = FeatureUtils.m_206485_("warden_and_sculk:random_infested_structure", FEATURE);
        PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:random_infested_structure", CONFIGURED_FEATURE,
                new PlacementModifier[]{CountPlacement.m_191628_(8), PlacementUtils.f_195360_, EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_198311_(list), BlockPredicate.m_190419_(), 15), BiomeFilter.m_191561_()});
        return FEATURE;
    }

    /**
     * Answers true for any block state. init registers its type under
     * warden_and_sculk:random_infested_structure_match on the mod bus during common setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class RandomInfestedFeatureRuleTest extends RuleTest {
        final static RandomInfestedFeatureRuleTest INSTANCE = new RandomInfestedFeatureRuleTest();
        private final static Codec<RandomInfestedFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private final static RuleTestType<RandomInfestedFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;


        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:random_infested_structure_match"), CUSTOM_MATCH);
        }

        @Override
        public boolean m_7715_(BlockState blockAt, Random random) {
            return true;
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Level.f_46428_ is the only key in generate_dimensions, so every other dimension returns
        // false before the template is touched.
        if (!generate_dimensions.contains(context.m_159774_().m_6018_().m_46472_()))
            return false;
        // The template is loaded from the structure manager on the first call and then reused by
        // this instance for every later placement.
        if (this.template == null)
            this.template = context.m_159774_().m_6018_().m_8875_().m_74341_(new ResourceLocation("warden_and_sculk", "small_random_infected"));
        boolean anyPlaced = false;
        WorldGenLevel world = context.m_159774_();
        int x = context.m_159777_().m_123341_();
        int z = context.m_159777_().m_123343_();
        int y = context.m_159777_().m_123342_();
        BlockPos spawnTo = new BlockPos(x, y, z);
        // Picks one of the first 2 Mirror values and one of the first 3 Rotation values. Placement
        // is bounded by the box from (x, y, z) to (x+6, y+5, z+6), with update flag 2; the template
        // starts at the corner that keeps it, mirrored and turned, inside that box.
        Mirror mirror = Mirror.values()[context.m_159776_().nextInt(2)];
        Rotation rotation = Rotation.values()[context.m_159776_().nextInt(3)];
        if (template.m_74536_(context.m_159774_(), template.m_74583_(spawnTo, mirror, rotation), spawnTo,
                new StructurePlaceSettings().m_74377_(mirror).m_74379_(rotation)
                        .m_74390_(context.m_159776_()).m_74383_(BlockIgnoreProcessor.f_74046_).m_74392_(true)
                        .m_74381_(BoundingBox.m_162375_(new Vec3i(x, y, z), new Vec3i(x + 6, y + 5, z + 6))).m_74402_(true),
                context.m_159776_(), 2)) {
            // When the block at (x+3, y, z+4) fails the m_60795_ test, a Blocks.f_50087_ default
            // state is set one block above it, and that position gets the chests/shard_chest loot
            // location.
            if (!world.m_8055_(new BlockPos(x + 3, y, z + 4)).m_60795_()) {
                world.m_7731_(new BlockPos(x + 3, y + 1, z + 4), Blocks.f_50087_.m_49966_(), 2);
                RandomizableContainerBlockEntity.m_59620_(world, context.m_159776_(), new BlockPos(x + 3, y + 1, z + 4), new ResourceLocation("warden_and_sculk:chests/shard_chest"));
            }
            // Random sculk pass. Each axis runs from -12 to 24, which is 37 values, so 37 × 37 ×
            // 37 = 50,653 positions, each drawing one random double before any block check. With
            // the > 0.999 cut about 0.1% pass, roughly 51 positions on average, and only those
            // holding one of the three listed blocks become sculk.
            for(int dx = -12; dx < 25; ++dx) {
                for(int dy = -12; dy < 25; ++dy) {
                    for(int dz = -12; dz < 25; ++dz) {
                        if (context.m_159776_().nextDouble() > 0.999)
                            if (world.m_8055_(new BlockPos(x + dx, y + dy, z + dz)).m_60713_(Blocks.f_152550_) || world.m_8055_(new BlockPos(x + dx, y + dy, z + dz)).m_60713_(Blocks.f_50069_) || world.m_8055_(new BlockPos(x + dx, y + dy, z + dz)).m_60713_(Blocks.f_152496_)) {
                                world.m_7731_(new BlockPos(x + dx, y + dy, z + dz), ModBlocks.SCULK.get().m_49966_(), 2);
                                world.m_46865_(new BlockPos(x + dx, y + dy, z + dz)).m_8113_(new BlockPos(x + dx, y + dy, z + dz));
                            }
                    }
                }
            }
            // Vine pass. Each axis runs from -15 to 30, which is 46 values, giving 97,336
            // positions and a wider box than the sculk pass. Because it runs after that pass,
            // blocks just turned into sculk no longer count as f_152550_ or f_152496_ here.
            for(int dx = -15; dx < 31; ++dx) {
                for(int dy = -15; dy < 31; ++dy) {
                    for(int dz = -15; dz < 31; ++dz) {
                        BlockPos patchPos = new BlockPos(x + dx, y + dy, z + dz);
                        // A position qualifies when the block above passes m_60795_ or holds fluid
                        // of type Fluids.f_76193_, and the position itself is f_152550_, or is
                        // f_152496_ and wins a roll above 0.8, about one in five. Because of
                        // short-circuiting, the random double is drawn only in that last case.
                        if (((world.m_8055_(patchPos.m_7494_()).m_60795_() || world.m_8055_(patchPos.m_7494_()).m_60819_().m_192917_(Fluids.f_76193_)) && (world.m_8055_(patchPos).m_60713_(Blocks.f_152550_)
                                || (world.m_8055_(new BlockPos(x + dx, y + dy, z + dz)).m_60713_(Blocks.f_152496_) && context.m_159776_().nextDouble() > 0.8)))) {
                            // The fluid above is read before the vine replaces it, so the vine's
                            // f_61362_ property is true exactly when that fluid's type is
                            // Fluids.f_76193_.
                            FluidState fluidstate = world.m_6425_(patchPos.m_7494_());
                            world.m_7731_(patchPos.m_7494_(), (ModBlocks.SCULK_VINES.get().m_49966_().m_61124_(SculkVine.m_153933_(Direction.DOWN), true))
                                    .m_61124_(BlockStateProperties.f_61362_, fluidstate.m_76152_() == Fluids.f_76193_), 2);
                            world.m_46865_(patchPos.m_7494_()).m_8113_(patchPos.m_7494_());
                        }
                    }
                }
            }
            // This is set only inside the success branch, so a failed template placement returns
            // false and skips the chest and both passes.
            anyPlaced = true;
        }
        return anyPlaced;
    }

    /**
     * Null until feature() has run; ModFeatures reads it through a supplier during biome loading.
     */
    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * Read once when the class initializes, from sculk_biome; with the option off it holds a
     * single location built from an empty string.
     */
    public static final Set<ResourceLocation> GENERATE_BIOMES = WardenAndSculkConfig.COMMON.sculk_biome.get() ? Set
            .of(new ResourceLocation("warden_and_sculk:deep_dark")) : Set.of(new ResourceLocation(""));
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public RandomInfestedFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * Per-instance template cache that stays null until the first m_142674_ call in the allowed
     * dimension.
     */
    private StructureTemplate template = null;
}
