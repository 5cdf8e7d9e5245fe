/*
 * Builds and registers the floor vine worldgen pieces. feature() creates an instance, registers a
 * configured selector whose only option is a placed single-block feature, and registers a placed
 * feature that scatters it over chosen floor blocks. The results are kept in three public static
 * fields that placedFeature() later hands out, so placedFeature() returns null until feature() has
 * run. A nested rule test that answers true for any block state is registered separately during
 * common setup.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.SimpleRandomSelectorFeature;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkVine;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

/**
 * Selector feature whose only candidate is the single vine state built in makeFloorVine().
 * feature() fills the three static holders below.
 */
public class FloorVinesGeneration extends SimpleRandomSelectorFeature {
	public static FloorVinesGeneration FEATURE = null;
	public static Holder<ConfiguredFeature<SimpleRandomFeatureConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * ModFeatures passes this to the deferred register as a supplier, and each call overwrites all
	 * three static fields. The chain takes 40 positions, spreads each within the square, then
	 * turns each into 12 to 18, so a chunk gets 480 (40 × 12) to 720 (40 × 18) tries. Each try
	 * scans down at most 32 blocks for one of the four blocks in list, is offset by a constant 1,
	 * and is kept only if the biome filter passes.
	 */
	public static Feature<?> feature() {
		FEATURE = new FloorVinesGeneration();
		// These are the floor blocks the downward scan stops on; a try that meets none of them
		// within 32 blocks is dropped.
		List<Block> list = new ArrayList<>();
		list.add(ModBlocks.SCULK.get());
		list.add(Blocks.f_152550_);
		list.add(Blocks.f_50069_);
		list.add(Blocks.f_152496_);
		// Feature.f_65755_ is given a holder set with exactly one placed feature, so every
		// selection yields the vine from makeFloorVine().
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("warden_and_sculk:floor_vines_generation", Feature.f_65755_,
				new SimpleRandomFeatureConfiguration(HolderSet.m_205809_(new Holder[]{makeFloorVine()})));
		PLACED_FEATURE = PlacementUtils.m_206513_("warden_and_sculk:floor_vines_generation", CONFIGURED_FEATURE,
				new PlacementModifier[]{CountPlacement.m_191628_(40), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, CountPlacement.m_191630_(UniformInt.m_146622_(12, 18)),
						EnvironmentScanPlacement.m_191653_(Direction.DOWN, BlockPredicate.m_198311_(list), 32),
						RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)), BiomeFilter.m_191561_()});
		return FEATURE;
	}

	/**
	 * Wraps a single-block feature in a placed holder with no modifiers. Its state provider has
	 * one entry of weight 1, so it always yields the sculk vine default state with the face
	 * property for DOWN set to true.
	 */
	private static Holder<PlacedFeature> makeFloorVine() {
		return PlacementUtils.m_206502_(Feature.f_65741_, new SimpleBlockConfiguration(new WeightedStateProvider(SimpleWeightedRandomList.<BlockState> m_146263_().m_146271_(
				ModBlocks.SCULK_VINES.get().m_49966_().m_61124_(SculkVine.m_153933_(Direction.DOWN), true), 1))),
				new PlacementModifier[0]);
	}

	/**
	 * Answers true for any block state. init registers its type under
	 * warden_and_sculk:floor_vines_match on the mod bus during common setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class FloorVinesFeatureRuleTest extends RuleTest {
		final static FloorVinesFeatureRuleTest INSTANCE = new FloorVinesFeatureRuleTest();
		/**
		 * Codec.unit always decodes to the shared INSTANCE, so this type carries no data.
		 */
		private final static Codec<FloorVinesFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private final static RuleTestType<FloorVinesFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;


		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("warden_and_sculk:floor_vines_match"), CUSTOM_MATCH);
		}

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			return true;
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}

	/**
	 * Null until feature() has run; ModFeatures reads it through a supplier during biome loading.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Read once when the class initializes, so later changes to sculk_biome do not alter it; with
	 * the option off it holds a single location built from an empty string.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = WardenAndSculkConfig.COMMON.sculk_biome.get() ? Set.of(new ResourceLocation("warden_and_sculk:deep_dark")) : Set.of(new ResourceLocation(""));
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public FloorVinesGeneration() {
		super(SimpleRandomFeatureConfiguration.f_68089_);
	}
}
