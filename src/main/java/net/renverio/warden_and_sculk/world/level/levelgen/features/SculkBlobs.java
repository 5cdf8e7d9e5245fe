/*
 * Generates irregular sculk patches under the chunks of one dimension, then decorates them.
 * feature() builds the feature and fills the static holders with its configured and placed forms,
 * which placedFeature() returns, so feature() must run first. Each placement calls m_142674_,
 * which runs three passes in order. The first turns exposed cells of a random box around the chunk
 * corner into SCULK. The second runs setSculkVines, using canSpreadOnTag, over a slightly larger
 * box, and the third scans random columns for spots to put catalysts, shriekers and
 * Blocks.f_152500_. A nested rule test that matches every block state is registered on the mod bus
 * at common setup.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.renverio.warden_and_sculk.block.ModBlockTags;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.block.SculkVine;

public class SculkBlobs extends Feature<NoneFeatureConfiguration> {

    /**
     * Set by feature() and null until then; each further call to feature() replaces it and both
     * holders below.
     */
    public static SculkBlobs FEATURE = null;

    public static Holder<ConfiguredFeature<NoneFeatureConfiguration, ?>> CONFIGURED_FEATURE = null;

    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Both forms are registered under the same id. The placed form makes 4 attempts per placement,
     * then applies PlacementUtils.f_195360_, a downward environment scan of at most 3 steps and
     * the biome filter, in that order.
     */
    public static Feature<?> feature() {
        FEATURE = new SculkBlobs();
        CONFIGURED_FEATURE = FeatureUtils.m_206485_("warden_and_sculk:sculk_blobs",
                FEATURE);

        PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:sculk_blobs", CONFIGURED_FEATURE,
                CountPlacement.m_191628_(4),
                PlacementUtils.f_195360_,
                EnvironmentScanPlacement.m_191653_(Direction.DOWN, BlockPredicate.m_190432_(), 3),
                BiomeFilter.m_191561_());
        return FEATURE;
    }

    /**
     * For each of the six directions, checks the neighbour of genPos.m_7494_() in that direction.
     * If it passes canSpreadOnTag and isn't a BushBlock, writes SCULK_VINES at genPos.m_7494_()
     * with that direction's property set to true, keeping the faces set before it.
     */
    public static void setSculkVines(WorldGenLevel world, BlockPos genPos) {
        BlockState vines = ModBlocks.SCULK_VINES.get().m_49966_();
        for (Direction direction : Direction.values()) {
            BlockPos sculkPos = genPos.m_7494_().m_142300_(direction);
            if (canSpreadOnTag(world.m_8055_(sculkPos)) && !(world.m_8055_(sculkPos).m_60734_() instanceof BushBlock)) {
                BooleanProperty property = SculkVine.getPropertyFor(direction);
                vines = vines.m_61124_(property, true);
                // Each matching direction writes the cell again with flag 3, so a cell with three
                // matching faces is written three times, and only the last write, holding all
                // faces, stays.
                world.m_7731_(genPos.m_7494_(), vines, 3);
            }
        }
    }

    /**
     * Only states in SCULK_VEINS_CANNOT_SPREAD or passing m_60795_ are refused; every other state
     * passes.
     */
    public static boolean canSpreadOnTag(BlockState stateIn) {
        return !(stateIn.m_204336_(ModBlockTags.SCULK_VEINS_CANNOT_SPREAD) || stateIn.m_60795_());
    }

    /**
     * Unlike canSpreadOnTag this is an allow-list: only states tagged SCULK_CAN_SPREAD may turn
     * into SCULK.
     */
    public static boolean canSculkGrow(BlockPos pos, WorldGenLevel world) {
        BlockState state = world.m_8055_(pos);
        return state.m_204336_(ModBlockTags.SCULK_CAN_SPREAD);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        boolean anyPlaced = false;
        final BlockPos pos = context.m_159777_();
        final WorldGenLevel world = context.m_159774_();
        final Random random = context.m_159776_();

        // The dimension check comes before any random draw, so other dimensions return false
        // without consuming values from the random.
        if (!generate_dimensions.contains(context.m_159774_().m_6018_().m_46472_()))
            return false;

        // startY ranges from -8 (nextInt gives 0) down to -29 (nextInt gives 21) and is absolute,
        // not taken from the height of pos.
        int startY = -8 - random.nextInt(22);

        // align the blob start to the corner of the chunk
        int chunkX = (pos.m_123341_() >> 4) << 4;
        // Shifting right and then left by 4 floors to a multiple of 16, negatives included: x=37
        // gives 32 and x=-5 gives -16. Every placement inside one chunk therefore centres on the
        // same corner and differs only in depth and size.
        int chunkZ = (pos.m_123343_() >> 4) << 4;

        // The blob starts at the chunk corner at a random depth
        BlockPos spawnTo = new BlockPos(chunkX, startY, chunkZ);
        int x = spawnTo.m_123341_();
        int y = spawnTo.m_123342_();
        int z = spawnTo.m_123343_();

        // random sculk blob dimensions
        int xLimit = random.nextInt(8) + 20;
        // xLimit and zLimit fall in 20..27 and yLimit falls in 12..16.
        int yLimit = random.nextInt(5) + 12;
        int zLimit = random.nextInt(8) + 20;

        // Forming the Sculk blob
        for (int x2 = -xLimit / 2; x2 < xLimit / 2; x2++) {
            // Each loop runs from -limit/2 up to limit/2 exclusive. With truncating division an
            // odd limit of 21 gives -10..9, which is 20 cells, so the box sits slightly toward
            // negative offsets.
            for (int y2 = -yLimit / 2; y2 < yLimit / 2; y2++) {
                for (int z2 = -zLimit / 2; z2 < zLimit / 2; z2++) {
                    // plusx and plusz fall in -2..1, so the shifted copy leans toward negative x
                    // and z. Both are drawn for every cell, whether or not anything is written.
                    int plusx = random.nextInt(4) - 2;
                    int plusz = random.nextInt(4) - 2;

                    // The position inside the blob
                    BlockPos generatedPos = new BlockPos(x2 + x, y2 + y, z2 + z);

                    // A randomly shifted position to make the blob shape less regular
                    BlockPos generatedPlus = new BlockPos(x2 + x + plusx, y2 + y, z2 + z + plusz);

                    // Only non-air blocks that touch air on some side and that sculk may spread on become sculk
                    if (!world.m_8055_(generatedPos).m_60795_()) {
                            // One passing m_60795_ check among the six positions from m_7494_
                            // through m_142125_ is enough; if none passes, the cell is left
                            // unchanged.
                            if ((world.m_8055_(generatedPos.m_7494_()).m_60795_() || world.m_8055_(generatedPos.m_7495_()).m_60795_() ||
                                    world.m_8055_(generatedPos.m_142127_()).m_60795_() || world.m_8055_(generatedPos.m_142128_()).m_60795_() ||
                                    world.m_8055_(generatedPos.m_142126_()).m_60795_() || world.m_8055_(generatedPos.m_142125_()).m_60795_())) {


                                // The m_46805_ test is made on the feature origin pos, not on
                                // generatedPos, so it gives the same answer for every cell in one
                                // call.
                                if (canSculkGrow(generatedPos, world) && world.m_46805_(pos)) {
                                    world.m_7731_(generatedPos, ModBlocks.SCULK.get().m_49966_(), 3);
                                    anyPlaced = true;

                                }
                            }
                    }

                    // The shifted copy is tested and written on its own, so one iteration can turn
                    // two blocks into SCULK; anyPlaced becomes true if either write happens.
                    if (!world.m_8055_(generatedPlus).m_60795_()) {
                        if ((world.m_8055_(generatedPlus.m_7494_()).m_60795_() || world.m_8055_(generatedPlus.m_7495_()).m_60795_() ||
                                world.m_8055_(generatedPlus.m_142127_()).m_60795_() || world.m_8055_(generatedPlus.m_142128_()).m_60795_() ||
                                world.m_8055_(generatedPlus.m_142126_()).m_60795_() || world.m_8055_(generatedPlus.m_142125_()).m_60795_())) {


                            if (canSculkGrow(generatedPlus, world) && world.m_46805_(pos)) {
                                world.m_7731_(generatedPlus, ModBlocks.SCULK.get().m_49966_(), 3);
                                anyPlaced = true;

                            }
                        }
                    }

                }
            }
        }

        // Sculk Vines spawn on top of the generated blocks, the loops start one before the blob and run past it to cover the border of the sculk blobs
        for (int x2 = -xLimit / 2 - 1; x2 < xLimit / 2 + 2; x2++) {
            // With xLimit 21 the x range here is -11..11 against the blob's -10..9. With yLimit 13
            // the y range is -7..6 against -6..5.
            for (int y2 = -yLimit / 2 - 1; y2 < yLimit / 2 + 1; y2++) {
                for (int z2 = -zLimit / 2 - 1; z2 < zLimit / 2 + 2; z2++) {
                    BlockPos generatedPos = new BlockPos(x2 + x, y2 + y, z2 + z);

                    // About 85% of candidate positions are tried, drawn from the feature's random.
                    if (random.nextDouble() > 0.15) {
                        if (world.m_8055_(generatedPos) != null) {
                            // A cell qualifies when it passes canSpreadOnTag and its m_7494_
                            // position passes m_60795_; setSculkVines then writes at that m_7494_
                            // position.
                            if (canSpreadOnTag(world.m_8055_(generatedPos)) && world.m_8055_(generatedPos.m_7494_()).m_60795_()) {
                                setSculkVines(world, generatedPos);
                            }
                        }
                    }

                }
            }
        }


        // Sculk Catalysts, shriekers and sensors spawn at random columns of the blob

        for (int i = 0; i < 4; i++) {

            // Sculk Catalysts
            int offsetX = random.nextInt(xLimit);
            // offsetX lies in 0..xLimit-1, so after subtracting xLimit/2 a column for xLimit 21
            // spans x-10..x+10. The outer loop runs 4 times, adding at most 8 catalysts, 4
            // shriekers and 4 Blocks.f_152500_ per call.
            int offsetZ = random.nextInt(zLimit);

            // Columns lie within the blob around the corner. The scan rises from the blob's bottom and
            // stops at the first match, so each pass places at most one block.
            for (int y2 = 0; y2 < yLimit; y2++) {
                BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
                if (world.m_8055_(generatedPos.m_7494_()).m_60795_()
                        && world.m_8055_(generatedPos).m_60734_() == ModBlocks.SCULK.get()) {
                    // Catalysts land only on cells whose block is exactly SCULK, so a column the
                    // first pass left alone gets none.
                    world.m_7731_(generatedPos.m_7494_(), ModBlocks.SCULK_CATALYST.get().m_49966_(), 3);
                    break;
                }
            }

            // Second Sculk Catalyst
            offsetX = random.nextInt(xLimit);
            offsetZ = random.nextInt(zLimit);

            // This scan repeats the one above with fresh offsets, and sees any catalyst the first
            // scan has just written.
            for (int y2 = 0; y2 < yLimit; y2++) {
                BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
                if (world.m_8055_(generatedPos.m_7494_()).m_60795_()
                        && world.m_8055_(generatedPos).m_60734_() == ModBlocks.SCULK.get()) {
                    world.m_7731_(generatedPos.m_7494_(), ModBlocks.SCULK_CATALYST.get().m_49966_(), 3);
                    break;
                }
            }

            // Sculk Shrieker
            offsetX = random.nextInt(xLimit);
            offsetZ = random.nextInt(zLimit);

            // The scan runs 4 rows past yLimit, so it can reach surfaces above the top of the
            // blob.
            for (int y2 = 0; y2 < yLimit + 4; y2++) {
                BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
                // Unlike the catalyst scan, any state that fails m_60795_ qualifies, except vines,
                // shriekers and Blocks.f_152500_. Because && stops early, the random draw happens
                // only once the other tests pass; it fails about a quarter of the time, and the
                // scan then moves up a row.
                if (world.m_8055_(generatedPos.m_7494_()).m_60795_()
                        && !world.m_8055_(generatedPos).m_60795_()
                        && !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_VINES.get())
                        && !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_SHRIEKER.get())
                        && !world.m_8055_(generatedPos).m_60713_(Blocks.f_152500_)
                        && random.nextDouble() > 0.25) {
                    world.m_7731_(generatedPos.m_7494_(), ModBlocks.SCULK_SHRIEKER.get().m_49966_().m_61124_(SculkShrieker.GENERATED, false), 3);
                    break;
                }
            }

            // Sculk Sensor
            offsetX = random.nextInt(xLimit);
            offsetZ = random.nextInt(zLimit);

            // This scan runs 5 rows past yLimit and has no random gate, so the first qualifying
            // row always gets Blocks.f_152500_.
            for (int y2 = 0; y2 < yLimit + 5; y2++) {
                BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
                if (world.m_8055_(generatedPos.m_7494_()).m_60795_()
                        && !world.m_8055_(generatedPos).m_60795_()
                        && !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_VINES.get())
                        && !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_SHRIEKER.get())
                        && !world.m_8055_(generatedPos).m_60713_(Blocks.f_152500_)) {
                    world.m_7731_(generatedPos.m_7494_(), Blocks.f_152500_.m_49966_(), 3);
                    break;
                }
            }

        }
        // Only the SCULK writes of the first pass set anyPlaced; vines and the column blocks never
        // change the result.
        return anyPlaced;
    }

    /**
     * Returns null until feature() has run.
     */
    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * Holds only Level.f_46428_, so m_142674_ returns false in every other dimension.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    private StructureTemplate template = null;

    public SculkBlobs() {
        super(NoneFeatureConfiguration.f_67815_);
    }


    /**
     * Matches every block state and carries no data: the unit codec always decodes to the shared
     * INSTANCE. init registers CUSTOM_MATCH in Registry.f_122861_ under
     * warden_and_sculk:sculk_blobs_match during common setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class SculkBlobsFeatureRuleTest extends RuleTest {

        static final SculkBlobsFeatureRuleTest INSTANCE = new SculkBlobsFeatureRuleTest();
        private static final Codec<SculkBlobsFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        private static final RuleTestType<SculkBlobsFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:sculk_blobs_match"), CUSTOM_MATCH);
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
