/*
 * Defines a patch feature which, once feature() has run, has its own configured and placed forms,
 * both registered under warden_and_sculk:sculk_patches. The placement modifiers pick the origins.
 * For each origin, the RandomPatchFeature base tries the nested single-block feature, which places
 * vines whose Direction.DOWN property is true. The override only adds a dimension check before
 * handing control to the base. A nested rule test with a unit codec is registered separately
 * during common setup.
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
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantInt;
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
import net.renverio.warden_and_sculk.block.SculkVine;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

public class SculkPatches extends RandomPatchFeature {

	/**
	 * FEATURE, CONFIGURED_FEATURE and PLACED_FEATURE stay null until feature() runs, and each call
	 * builds a new instance and reassigns all three.
	 */
	public static SculkPatches FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	/**
	 * Builds the feature, then the configured feature wrapping it, then the placed feature
	 * wrapping that. The order matters because each step takes the holder made by the step before.
	 */
	public static Feature<?> feature() {
		FEATURE = new SculkPatches();
		// The list is used twice: the nested feature's predicate checks it at an offset of -1 in y
		// from each try, and the placed feature's environment scan is built from it too.
		List<Block> list = new ArrayList<>();
		list.add(Blocks.f_152550_);
		list.add(Blocks.f_50069_);
		list.add(Blocks.f_152496_);
		// The three numbers fill the RandomPatchConfiguration record's tries, horizontal spread
		// and vertical spread, so up to 30 tries land within 15 sideways and 8 vertically of the
		// origin. Each try is gated by the predicate m_190404_ builds from
		// BlockPredicate.m_190419_() and the list check.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("warden_and_sculk:sculk_patches", FEATURE, new RandomPatchConfiguration(30, 15, 8, PlacementUtils.m_206498_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191384_(ModBlocks.SCULK_VINES.get().m_49966_().m_61124_(SculkVine.m_153933_(Direction.DOWN), true))), BlockPredicate.m_190404_(BlockPredicate.m_190419_(),BlockPredicate.m_190414_(list, new BlockPos(0, -1, 0))))));
		// Modifiers apply in the order given, each acting on the positions the previous one
		// yields: a CountPlacement of 15, InSquarePlacement, PlacementUtils.f_195360_, an
		// EnvironmentScanPlacement stepping in Direction.DOWN with a limit of 20 and a predicate
		// built from the list, a RandomOffsetPlacement from ConstantInt 1, then BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:sculk_patches", CONFIGURED_FEATURE, CountPlacement.m_191628_(15), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.m_198311_(list), 20), RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)), BiomeFilter.m_191561_());
		return FEATURE;
	}
	/**
	 * Returns null until feature() has been called.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	

	/**
	 * Evaluated once, during class initialisation, so it reflects the sculk_biome setting at that
	 * moment. With the setting true it holds warden_and_sculk:deep_dark.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = WardenAndSculkConfig.COMMON.sculk_biome.get()
			? Set.of(new ResourceLocation("warden_and_sculk:deep_dark"))
			: Set.of(new ResourceLocation(""));
	/**
	 * Holds only the key Level.f_46428_, and m_142674_ refuses every other level key.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SculkPatches() {
		super(RandomPatchConfiguration.f_67902_);
	}

	/**
	 * Returns false without touching the world when the context level's key is outside
	 * generate_dimensions. Otherwise all placement and the result come from RandomPatchFeature.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> pContext) {
		WorldGenLevel world = pContext.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(pContext);
	}

	/**
	 * The annotation puts this class on the mod event bus, so init runs during FMLCommonSetupEvent
	 * and registers CUSTOM_MATCH as warden_and_sculk:sculk_patches_match.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SculkPatchesFeatureRuleTest extends RuleTest {
		static final SculkPatchesFeatureRuleTest INSTANCE = new SculkPatchesFeatureRuleTest();
		/**
		 * The unit codec reads no fields and decodes to INSTANCE, so every decoded test is the
		 * same object.
		 */
		private static final Codec<SculkPatchesFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SculkPatchesFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:sculk_patches_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Returns true for every state and random, so the test puts no limit on which blocks
		 * match.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			return true;
		}

		/**
		 * Links instances to the registered CUSTOM_MATCH type, whose codec is CODEC.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
