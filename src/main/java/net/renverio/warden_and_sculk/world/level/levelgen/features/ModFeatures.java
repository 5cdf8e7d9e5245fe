/*
 * Registers the mod's features with a deferred register and records, for each one, its generation
 * stage and a supplier of its placed feature. When a biome loads, addFeaturesToBiomes adds each
 * recorded placed feature whose biome set allows that biome, and separately adds the blob features
 * to biomes named in the config. The registration fields at the bottom are static initializers
 * that fill the two lists, so the lists must be declared above them. The placed-feature suppliers
 * are read only at biome loading, which relies on each feature() having run by then.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.features;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

/**
 * Subscribes on the default event bus, where BiomeLoadingEvent is posted.
 */
@Mod.EventBusSubscriber
public class ModFeatures {
	/**
	 * Fixed once at class initialization from sculk_biome, in the same way as the GENERATE_BIOMES
	 * sets of the feature classes.
	 */
	public static final Set<ResourceLocation> SCULK_GENERATE_BIOMES = WardenAndSculkConfig.COMMON.sculk_biome.get() ? Set.of(new ResourceLocation("warden_and_sculk:deep_dark")) : Set.of(new ResourceLocation(""));
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "warden_and_sculk");
	/**
	 * Filled by register() from the static field initializers below. It is declared before them so
	 * the list exists when those initializers run; otherwise add() would hit null.
	 */
	private static final List<FeatureRegistration> FEATURE_REGISTRATIONS = new ArrayList<>();
	private static final List<SculkBlobsRegistration> SCULK_BLOBS_REGISTRATIONS = new ArrayList<>();

	/**
	 * Records the biome rule, then queues the supplier under registryname in the warden_and_sculk
	 * namespace. The supplier, and so feature(), is called only when the register fires.
	 */
	private static RegistryObject<Feature<?>> register(String registryname, Supplier<Feature<?>> feature, FeatureRegistration featureRegistration) {
		FEATURE_REGISTRATIONS.add(featureRegistration);
		return REGISTRY.register(registryname, feature);
	}

	/**
	 * Works like register() but files the entry in the blob list, whose biomes come from config at
	 * event time rather than from a fixed set.
	 */
	private static RegistryObject<Feature<?>> registerSculkBlobs(String registryname, Supplier<Feature<?>> feature, SculkBlobsRegistration featureRegistration) {
		SCULK_BLOBS_REGISTRATIONS.add(featureRegistration);
		return REGISTRY.register(registryname, feature);
	}

	@SubscribeEvent
	public static void addFeaturesToBiomes(BiomeLoadingEvent event) {
		// A null biome set means every biome; otherwise the biome's name must be in the set. Each
		// get() goes through the supplier, which yields null if that feature() has not run.
		for (FeatureRegistration registration : FEATURE_REGISTRATIONS) {
			if (registration.biomes() == null || registration.biomes().contains(event.getName()))
				event.getGeneration().getFeatures(registration.stage()).add(registration.placedFeature().get());
		}
		// Blobs are added only while enable_sculk_blobs is on.
		if (WardenAndSculkConfig.COMMON.enable_sculk_blobs.get())
		for (SculkBlobsRegistration registration : SCULK_BLOBS_REGISTRATIONS) {
			// Biomes are matched by string equality against the biome name's toString(). An entry
			// listed twice in sculk_blobs_biomes therefore adds the blob feature twice to that
			// biome.
			for (String biome : WardenAndSculkConfig.COMMON.sculk_blobs_biomes.get()) {
				if (Objects.equals(biome, event.getName().toString())) {
					event.getGeneration().getFeatures(registration.stage()).add(registration.placedFeature().get());
				}
			}
		}
	}

	/**
	 * stage chooses the generation step list, and a null biomes means all biomes. placedFeature is
	 * a supplier because the holder exists only after the feature's feature() has run.
	 */
	private record FeatureRegistration(GenerationStep.Decoration stage, Set<ResourceLocation> biomes, Supplier<Holder<PlacedFeature>> placedFeature) {
	}

	private record SculkBlobsRegistration(GenerationStep.Decoration stage, Supplier<Holder<PlacedFeature>> placedFeature) {
	}

	//Features :
	public static final RegistryObject<Feature<?>> SCULK_VINES_GENERATION = register("sculk_vines_generation", SculkVinesGeneration::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_DECORATION, SculkVinesGeneration.GENERATE_BIOMES, SculkVinesGeneration::placedFeature));
	public static final RegistryObject<Feature<?>> SCULK_BLOCKS_GENERATION = register("sculk_blocks_generation", SculkBlocksGeneration::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_DECORATION, SculkBlocksGeneration.GENERATE_BIOMES, SculkBlocksGeneration::placedFeature));
	public static final RegistryObject<Feature<?>> FLOOR_VINES_GENERATION_2 = register("floor_vines_generation_2",
			FloorVinesGeneration::feature, new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_DECORATION,
					FloorVinesGeneration.GENERATE_BIOMES, FloorVinesGeneration::placedFeature));
	public static final RegistryObject<Feature<?>> SCULK_PATCHES = register("sculk_patches", SculkPatches::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_DECORATION,
					SculkPatches.GENERATE_BIOMES, SculkPatches::placedFeature));
	/**
	 * This is the only entry placed at UNDERGROUND_STRUCTURES; every other entry uses
	 * UNDERGROUND_DECORATION.
	 */
	public static final RegistryObject<Feature<?>> RANDOM_INFESTED_STRUCTURE = register("random_infested_structure",
			RandomInfestedFeature::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
					RandomInfestedFeature.GENERATE_BIOMES, RandomInfestedFeature::placedFeature));
	/**
	 * Goes through registerSculkBlobs, so it is added only while enable_sculk_blobs is on and only
	 * to biomes named in sculk_blobs_biomes.
	 */
	public static final RegistryObject<Feature<?>> SCULK_BLOBS = registerSculkBlobs("sculk_blobs", SculkBlobs::feature,
			new SculkBlobsRegistration(GenerationStep.Decoration.UNDERGROUND_DECORATION, SculkBlobs::placedFeature));
	public static final RegistryObject<Feature<?>> SCULK_PATCHES_ANCIENT = register("sculk_patches_ancient", SculkPatchesAncientCity::feature,
			new FeatureRegistration(GenerationStep.Decoration.UNDERGROUND_DECORATION, SculkPatchesAncientCity.GENERATE_BIOMES, SculkPatchesAncientCity::placedFeature));

}
