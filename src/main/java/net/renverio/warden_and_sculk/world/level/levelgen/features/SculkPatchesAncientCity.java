/*
 * Builds a larger patch feature, registered as warden_and_sculk:sculk_patches_ancient, whose
 * override reshapes a random box around the origin before the RandomPatchFeature base scatters
 * vines. The stages run in a fixed order: sculk, then vines, then four rounds of column scans that
 * add catalysts, shriekers and Blocks.f_152500_. Each stage reads blocks written by the stages
 * before it, and all of them draw from the context random. Changing the order, or the number of
 * draws, therefore changes every later result.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.RandomPatchFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;

public class SculkPatchesAncientCity extends RandomPatchFeature {

	/**
	 * Null until feature() runs, and each call to feature() rebuilds all three.
	 */
	public static SculkPatchesAncientCity FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new SculkPatchesAncientCity();
		// The nested feature checks these seven blocks at an offset of -1 in y from each try
		// position.
		List<Block> list = new ArrayList<>();
		list.add(Blocks.f_152550_);
		list.add(Blocks.f_152589_);
		list.add(Blocks.f_152559_);
		list.add(Blocks.f_152555_);
		list.add(Blocks.f_50004_);
		list.add(Blocks.f_50745_);
		list.add(Blocks.f_152496_);
		// Tries, horizontal spread and vertical spread are 60, 30 and 12. The vines use their
		// m_49966_ state with no property set, and the predicate pairs BlockPredicate.f_190393_
		// with the list check.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("warden_and_sculk:sculk_patches_ancient", FEATURE, new RandomPatchConfiguration(60, 30, 12, PlacementUtils.m_206498_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(ModBlocks.SCULK_VINES.get().m_49966_())), BlockPredicate.m_190404_(BlockPredicate.f_190393_,BlockPredicate.m_190414_(list, new BlockPos(0, -1, 0))))));
		// Only a CountPlacement of 6, PlacementUtils.f_195360_ and BiomeFilter apply, with no
		// InSquarePlacement, environment scan or offset as in the plain patch.
		PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:sculk_patches_ancient", CONFIGURED_FEATURE, CountPlacement.m_191628_(6), PlacementUtils.f_195360_, BiomeFilter.m_191561_());
		return FEATURE;
	}
	/**
	 * Returns null until feature() has run.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	
	/**
	 * Only the key Level.f_46428_ passes the check at the start of m_142674_.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public SculkPatchesAncientCity() {
		super(RandomPatchConfiguration.f_67902_);
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation(""));

	/**
	 * Returns false for levels outside generate_dimensions. Otherwise it rewrites a random box
	 * around the context origin, then returns whatever RandomPatchFeature yields for the same
	 * context.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> pContext) {
		WorldGenLevel world = pContext.m_159774_();
		// Returns before any random draw, so a refused level is left unchanged and the random
		// sequence is untouched.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		BlockPos pos = pContext.m_159777_();
		Random random = pContext.m_159776_();
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		// xLimit and zLimit fall in 24..31 and yLimit in 15..19. The loops run from -limit/2 to
		// limit/2 - 1 with integer division, so an odd limit gives one fewer layer: with xLimit
		// 25, x2 covers -12..11, which is 24 columns.
		int xLimit = random.nextInt(8) + 24;
		int yLimit = random.nextInt(5) + 15;
		int zLimit = random.nextInt(8) + 24;
		for (int x2 = -xLimit / 2; x2 < xLimit / 2; x2++) {
			for (int y2 = -yLimit / 2; y2 < yLimit / 2; y2++) {
				for (int z2 = -zLimit / 2; z2 < zLimit / 2; z2++) {
					// plusx and plusz fall in -2..1 and are drawn for every cell whether or not
					// either position qualifies, keeping the draws per cell fixed at two.
					int plusx = random.nextInt(4) - 2;
					int plusz = random.nextInt(4) - 2;
					BlockPos generatedPos = new BlockPos(x2 + x, y2 + y, z2 + z);
					BlockPos generatedPlus = new BlockPos(x2 + x + plusx, y2 + y, z2 + z + plusz);
					// A position takes sculk when its own state fails m_60795_ and at least one of
					// its six neighbours (from m_7494_, m_7495_, m_142127_, m_142128_, m_142126_
					// and m_142125_) passes it. SculkBlobs.canSculkGrow must also allow it and
					// m_46805_ must hold, and the write uses flag 3.
					if (!world.m_8055_(generatedPos).m_60795_() && (world.m_8055_(generatedPos.m_7494_()).m_60795_()
							|| world.m_8055_(generatedPos.m_7495_()).m_60795_()
							|| world.m_8055_(generatedPos.m_142127_()).m_60795_()
							|| world.m_8055_(generatedPos.m_142128_()).m_60795_()
							|| world.m_8055_(generatedPos.m_142126_()).m_60795_()
							|| world.m_8055_(generatedPos.m_142125_()).m_60795_())
							&& SculkBlobs.canSculkGrow(generatedPos, world) && world.m_46805_(generatedPos))
						world.m_7731_(generatedPos, ModBlocks.SCULK.get().m_49966_(), 3);

					// The shifted copy runs the same tests at generatedPlus, so sculk can land up
					// to two positions past the box on the low x and z sides and one past on the
					// high sides.
					if (!world.m_8055_(generatedPlus).m_60795_() && (world.m_8055_(generatedPlus.m_7494_()).m_60795_()
							|| world.m_8055_(generatedPlus.m_7495_()).m_60795_()
							|| world.m_8055_(generatedPlus.m_142127_()).m_60795_()
							|| world.m_8055_(generatedPlus.m_142128_()).m_60795_()
							|| world.m_8055_(generatedPlus.m_142126_()).m_60795_()
							|| world.m_8055_(generatedPlus.m_142125_()).m_60795_())
							&& SculkBlobs.canSculkGrow(generatedPlus, world) && world.m_46805_(generatedPlus))
						world.m_7731_(generatedPlus, ModBlocks.SCULK.get().m_49966_(), 3);
				}
			}
		}
		// This box is centred like the sculk box and reaches one past it below, and one (y) or two
		// (x, z) past it above.
		for (int x2 = -xLimit / 2 - 1; x2 < xLimit / 2 + 2; x2++) {
			for (int y2 = -yLimit / 2 - 1; y2 < yLimit / 2 + 1; y2++) {
				for (int z2 = -zLimit / 2 - 1; z2 < zLimit / 2 + 2; z2++) {
					// The draw comes first in the condition, so it is taken for every position in
					// this box, qualifying or not. The remaining tests need
					// SculkBlobs.canSpreadOnTag on the state, m_60795_ on the m_7494_ neighbour,
					// and m_46805_.
					BlockPos generatedPos = new BlockPos(x2 + x, y2 + y, z2 + z);
					// Only about 85% of the positions that qualify receive vines. This draw comes
					// from the context random.
					if (random.nextDouble() > 0.15 && world.m_8055_(generatedPos) != null
							&& SculkBlobs.canSpreadOnTag(world.m_8055_(generatedPos))
							&& world.m_8055_(generatedPos.m_7494_()).m_60795_()
							&& world.m_46805_(generatedPos))
						SculkBlobs.setSculkVines(world, generatedPos);
				}
			}
		}
		// Each round scans four random columns, one for each kind of block placed. Placements from
		// earlier rounds stay in the world, so a later scan can meet them.
		for (int round = 0; round < 4; round++) {
			// Column offsets fall in 0..xLimit-1 and 0..zLimit-1 from the sculk box's low corner, like
			// the sculk box. Each column is scanned upward from the box's bottom.
			int offsetX = random.nextInt(xLimit);
			int offsetZ = random.nextInt(zLimit);
			// Stops at the lowest position that holds SCULK with m_60795_ true on its m_7494_
			// neighbour, and puts SCULK_CATALYST on that neighbour; if none qualifies, nothing is
			// placed. With yLimit 15 and origin y 64, the scan covers 57..71, one above the sculk
			// box's top of 70.
			for (int y2 = 0; y2 < yLimit; y2++) {
				BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
				if (world.m_8055_(generatedPos.m_7494_()).m_60795_()
						&& world.m_8055_(generatedPos).m_60734_() == ModBlocks.SCULK.get()
						&& world.m_46805_(generatedPos)) {
					world.m_7731_(generatedPos.m_7494_(), ModBlocks.SCULK_CATALYST.get().m_49966_(), 3);
					break;
				}
			}
			// The second catalyst column follows the same rule with fresh offsets.
			offsetX = random.nextInt(xLimit);
			offsetZ = random.nextInt(zLimit);
			for (int y2 = 0; y2 < yLimit; y2++) {
				BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
				if (world.m_8055_(generatedPos.m_7494_()).m_60795_()
						&& world.m_8055_(generatedPos).m_60734_() == ModBlocks.SCULK.get()
						&& world.m_46805_(generatedPos)) {
					world.m_7731_(generatedPos.m_7494_(), ModBlocks.SCULK_CATALYST.get().m_49966_(), 3);
					break;
				}
			}
			offsetX = random.nextInt(xLimit);
			offsetZ = random.nextInt(zLimit);
			// Runs four positions past yLimit and skips surfaces holding vines, shriekers or
			// Blocks.f_152500_. The 0.25 draw happens only once the earlier tests pass, so a
			// refused surface is passed over and the scan continues upward.
			for (int y2 = 0; y2 < yLimit + 4; y2++) {
				BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
				if (world.m_8055_(generatedPos.m_7494_()).m_60795_() && !world.m_8055_(generatedPos).m_60795_()
						&& !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_VINES.get())
						&& !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_SHRIEKER.get())
						&& !world.m_8055_(generatedPos).m_60713_(Blocks.f_152500_) && random.nextDouble() > 0.25
						&& world.m_46805_(generatedPos)) {
					world.m_7731_(generatedPos.m_7494_(), ModBlocks.SCULK_SHRIEKER.get().m_49966_().m_61124_(SculkShrieker.GENERATED,false), 3);
					break;
				}
			}
			offsetX = random.nextInt(xLimit);
			offsetZ = random.nextInt(zLimit);
			// Uses the same tests as the shrieker scan without the random draw, over yLimit + 5
			// positions. A new block is therefore never put directly on a vine, shrieker or
			// Blocks.f_152500_ found there, including one placed in an earlier round.
			for (int y2 = 0; y2 < yLimit + 5; y2++) {
				BlockPos generatedPos = new BlockPos(x + offsetX - xLimit / 2, y2 + y - yLimit / 2, offsetZ + z - zLimit / 2);
				if (world.m_8055_(generatedPos.m_7494_()).m_60795_() && !world.m_8055_(generatedPos).m_60795_()
						&& !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_VINES.get())
						&& !world.m_8055_(generatedPos).m_60713_(ModBlocks.SCULK_SHRIEKER.get())
						&& !world.m_8055_(generatedPos).m_60713_(Blocks.f_152500_) && world.m_46805_(generatedPos)) {
					world.m_7731_(generatedPos.m_7494_(), Blocks.f_152500_.m_49966_(), 3);
					break;
				}
			}
		}
		// The base feature runs for the same context after the box changes, and its result is the
		// method's result.
		return super.m_142674_(pContext);
	}
	/**
	 * The annotation puts this class on the mod event bus, so init registers CUSTOM_MATCH as
	 * warden_and_sculk:sculk_patches_ancient_test during FMLCommonSetupEvent.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SculkPatchesAncientCityFeatureRuleTest extends RuleTest {
		static final SculkPatchesAncientCityFeatureRuleTest INSTANCE = new SculkPatchesAncientCityFeatureRuleTest();
		/**
		 * Decodes to INSTANCE without reading any field.
		 */
		private static final Codec<SculkPatchesAncientCityFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SculkPatchesAncientCityFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:sculk_patches_ancient_test"), CUSTOM_MATCH);
		}
		/**
		 * Returns true for every state and random.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			return true;
		} 
		/**
		 * Reports the registered CUSTOM_MATCH as this test's type.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
