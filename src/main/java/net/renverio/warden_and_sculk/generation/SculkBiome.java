/*
 * Adds random underground sculk patches to world generation. A MOD-bus handler builds an anonymous
 * feature during feature registration, wraps it into a configured feature with a placement, stores
 * both in static fields and registers them under the sculk_gen name. A second handler on the
 * default bus appends a supplier of that configured feature to each loading biome. When the
 * feature runs at a chunk, it checks the dimension and config, rolls the chance, and then for each
 * patch converts the exposed cells of a random box to sculk. It then adds vines and places
 * catalysts, shriekers and sensors in columns picked inside the box, using canSpreadOnTag and
 * canSculkGrow as exclusion lists.
 */
package net.renverio.warden_and_sculk.generation;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.BushBlock;
import net.minecraft.block.ContainerBlock;
import net.minecraft.state.BooleanProperty;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.block.SculkVine;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;

@Mod.EventBusSubscriber
public class SculkBiome {

	/**
	 * Set once by registerFeature and null until that event runs.
	 */
	private static Feature<NoFeatureConfig> feature = null;
	/**
	 * Read through the supplier added in addFeatureToBiomes, so each biome gets whatever
	 * registerFeature has stored by the time generation calls the supplier.
	 */
	private static ConfiguredFeature<?, ?> configuredFeature = null;

	/**
	 * Registry events arrive on the mod bus while BiomeLoadingEvent arrives on the default bus, so
	 * the registering handler lives in its own nested class with the MOD bus setting.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class FeatureRegisterHandler {
		/**
		 * Builds the feature, derives its configured form and registers both; it has to run before
		 * any supplier added by addFeatureToBiomes is called, or the supplier yields null.
		 */
		@SubscribeEvent
		public static void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			feature = new Feature<NoFeatureConfig>(NoFeatureConfig.field_236558_a_) {

				// Each matching direction adds its face to the vine state written at the same
				// position, so every matching direction stays true.
				public void setSculkVines(ISeedReader world, BlockPos genPos) {
					Direction[] directions = Direction.values();
					BlockState vines = ModBlocks.SCULK_VINES.get().func_176223_P();
					for (Direction direction : directions) {
						// The six probes are the neighbours of the vine cell
						// genPos.func_177984_a(), the same cell written below, so a face is set
						// only toward a neighbour that canSpreadOnTag accepts and that is not a
						// BushBlock.
						BlockPos sculkPos = genPos.func_177984_a().func_177972_a(direction);
						if (canSpreadOnTag(world.func_180495_p(sculkPos))) {
							if (!(world.func_180495_p(sculkPos).func_177230_c() instanceof BushBlock)) {
								BooleanProperty property = SculkVine.getPropertyFor(direction);
								// The state starts from the vine block's default state in every
								// call, so faces already present in the world at that cell are not
								// merged in, only the faces found in this call.
								vines = vines.func_206870_a(property, true);
								world.func_180501_a(genPos.func_177984_a(), vines, 3);
							}
						}
					}
				}

				// Returns true only when the state matches none of the listed tags and blocks,
				// fails func_196958_f, is not a BushBlock, and is neither of the two listed
				// vanilla blocks. The list includes all five of the mod's sculk blocks, so vines
				// never attach to sculk, catalysts, shriekers, sensors or other vines.
				public boolean canSpreadOnTag(BlockState stateIn) {
					boolean match1 = stateIn.func_235714_a_(BlockTags.field_219747_F);
					boolean match2 = stateIn.func_235714_a_(BlockTags.field_219748_G);
					boolean match3 = stateIn.func_235714_a_(BlockTags.field_232868_aA_);
					boolean match4 = stateIn.func_235714_a_(BlockTags.field_200029_f);
					boolean match5 = stateIn.func_235714_a_(BlockTags.field_212185_E);
					boolean match6 = stateIn.func_235714_a_(BlockTags.field_200027_d);
					boolean match7 = stateIn.func_235714_a_(BlockTags.field_202897_p);
					boolean match8 = stateIn.func_203425_a(ModBlocks.SCULK.get());
					boolean match9 = stateIn.func_235714_a_(BlockTags.field_219757_z);
					boolean match10 = stateIn.func_235714_a_(BlockTags.field_200572_k);
					boolean match11 = stateIn.func_235714_a_(BlockTags.field_203437_y);
					boolean match12 = stateIn.func_235714_a_(BlockTags.field_219753_V);
					boolean match13 = stateIn.func_235714_a_(BlockTags.field_232872_am_);
					boolean match14 = stateIn.func_235714_a_(BlockTags.field_232882_ax_);
					boolean match15 = stateIn.func_235714_a_(BlockTags.field_226154_ad_);
					boolean match17 = stateIn.func_203425_a(ModBlocks.SCULK_CATALYST.get());
					boolean match18 = stateIn.func_203425_a(ModBlocks.SCULK_VINES.get());
					boolean match19 = stateIn.func_203425_a(ModBlocks.SCULK_SHRIEKER.get());
					boolean match20 = stateIn.func_203425_a(ModBlocks.SCULK_SENSOR.get());
					boolean match21 = stateIn.func_203425_a(Blocks.field_150433_aE);
					boolean match22 = stateIn.func_235714_a_(BlockTags.field_226149_I_);
					boolean match23 = stateIn.func_235714_a_(BlockTags.field_200032_i);
					boolean match24 = stateIn.func_203425_a(Blocks.field_150355_j);
					boolean match25 = stateIn.func_203425_a(Blocks.field_150353_l);
					
					boolean result = !(match1 || match2 || match3 || match4 || match5 || match6 || match7 || match8 ||
							match9 || match10 || match11 || match12 || match13 || match14 || match15 || match17 ||
							match18 || match19 || match20 || match21 || match22 || match23 || stateIn.func_196958_f()
							|| stateIn.func_177230_c() instanceof BushBlock || match24 || match25);

					return result;
				}

				// Uses the same negated-list pattern as canSpreadOnTag but with its own list; it
				// also refuses ContainerBlock instances and every sculk block of the mod, so sculk
				// never overwrites those or re-places itself.
				public boolean canSculkGrow(BlockPos pos, ISeedReader world) {
					BlockState state = world.func_180495_p(pos);
					boolean result = !(state.func_235714_a_(BlockTags.field_232878_as_) || state.func_235714_a_(BlockTags.field_200028_e)
							|| state.func_235714_a_(BlockTags.field_203291_w) || state.func_235714_a_(BlockTags.field_199897_a)
							|| state.func_235714_a_(BlockTags.field_219748_G) || state.func_235714_a_(BlockTags.field_199898_b)
							|| state.func_235714_a_(BlockTags.field_226149_I_) || state.func_203425_a(ModBlocks.SCULK_SENSOR.get())
							|| state.func_203425_a(ModBlocks.SCULK_CATALYST.get()) || state.func_203425_a(ModBlocks.SCULK.get())
							|| state.func_203425_a(ModBlocks.SCULK_VINES.get()) || state.func_203425_a(ModBlocks.SCULK_SHRIEKER.get())
							|| state.func_235714_a_(BlockTags.field_203437_y) || state.func_177230_c() instanceof ContainerBlock
							|| state.func_235714_a_(BlockTags.field_232882_ax_) || state.func_177230_c() instanceof BushBlock);

					return result;
				}

				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos,
						NoFeatureConfig config) {
					// Rounds down to the chunk corner because the arithmetic shift floors toward
					// negative infinity: x = 37 gives 32, and x = -3 gives -16.
					int chunkX = (pos.func_177958_n() >> 4) << 4;
					int chunkZ = (pos.func_177952_p() >> 4) << 4;
					// The key of the World behind the seed reader is compared by reference with
					// World.field_234918_g_.
					RegistryKey<World> dimensionType = world.func_201672_e().func_234923_W_();
					boolean dimensionCriteria = false;

					if (dimensionType == World.field_234918_g_ && WardenAndSculkConfig.sculk_biome.get()) {
						dimensionCriteria = true;
					} 

					// Returns false only here, when the dimension key differs or sculk_biome is
					// off; every later path returns true whether or not anything was placed.
					if (!dimensionCriteria)
						return false;

					// The roll is 1..1000000, so sculk_biome_chance is in parts per million: a
					// value of 2500 passes 0.25% of the time, 0 never passes and 1000000 always
					// does.
					if (random.nextInt(1000000) + 1 <= WardenAndSculkConfig.sculk_biome_chance.get()) {
						// Between 2 and 5 patches per chunk, each starting 5..8 blocks before the
						// chunk corner at height 8..19.
						int count = random.nextInt(4) + 2;
						for (int index = 0; index < count; index++) {
							// With chunkX = 32, startX falls in 24..27, and the box then reaches
							// 20..35 blocks east from there.
							int startX = chunkX - 8 + random.nextInt(4);
							int startZ = chunkZ - 8 + random.nextInt(4);
							int startY = 8 + random.nextInt(12);

							BlockPos spawnTo = new BlockPos(startX, startY, startZ);

							int x = spawnTo.func_177958_n();
							int y = spawnTo.func_177956_o();
							int z = spawnTo.func_177952_p();

							// Patch box is 20..35 wide in x and z and 12..16 tall, so with the vine
							// pass it writes from 10 before to 31 past the chunk corner: this chunk
							// and its neighbours.
							int xLimit = random.nextInt(16) + 20;
							int yLimit = random.nextInt(5) + 12;
							int zLimit = random.nextInt(16) + 20;

							for (int dx = 0; dx < xLimit; dx++) {
								for (int dy = 0; dy < yLimit; dy++) {
									for (int dz = 0; dz < zLimit; dz++) {
										// The offsets are -2..1, so generatedPlus is a second,
										// jittered cell at each step, which roughens the patch
										// edges beyond the box outline.
										int offsetX = random.nextInt(4) - 2;
										int offsetZ = random.nextInt(4) - 2;
										BlockPos generatedPos = new BlockPos((dx + x), (dy + y), (dz + z));
										BlockPos generatedPlus = new BlockPos((dx + x) + offsetX, (dy + y), (dz + z) + offsetZ);
										// A cell becomes sculk only if it fails func_196958_f
										// itself, at least one of its six neighbours passes
										// func_196958_f, and canSculkGrow allows it, so cells with
										// no such neighbour stay unchanged.
										if (!world.func_180495_p(generatedPos).func_196958_f()) {
											if (world.func_180495_p(generatedPos.func_177984_a()).func_196958_f()
													|| world.func_180495_p(generatedPos.func_177977_b()).func_196958_f()
													|| world.func_180495_p(generatedPos.func_177978_c()).func_196958_f()
													|| world.func_180495_p(generatedPos.func_177968_d()).func_196958_f()
													|| world.func_180495_p(generatedPos.func_177974_f()).func_196958_f()
													|| world.func_180495_p(generatedPos.func_177976_e()).func_196958_f()) {
												if (canSculkGrow(generatedPos, world)) {
													world.func_180501_a(generatedPos, ModBlocks.SCULK.get().func_176223_P(), 3);
												}
											}
										}
										// Runs the same three checks on the jittered cell after
										// generatedPos may have been written, so it sees any sculk
										// just placed, which canSculkGrow then refuses.
										if (!world.func_180495_p(generatedPlus).func_196958_f()) {
											if (world.func_180495_p(generatedPlus.func_177984_a()).func_196958_f()
													|| world.func_180495_p(generatedPlus.func_177977_b()).func_196958_f()
													|| world.func_180495_p(generatedPlus.func_177978_c()).func_196958_f()
													|| world.func_180495_p(generatedPlus.func_177968_d()).func_196958_f()
													|| world.func_180495_p(generatedPlus.func_177974_f()).func_196958_f()
													|| world.func_180495_p(generatedPlus.func_177976_e()).func_196958_f()) {
												if (canSculkGrow(generatedPlus, world)) {
													world.func_180501_a(generatedPlus, ModBlocks.SCULK.get().func_176223_P(), 3);
												}
											}
										}
									}
								}
							}

							// Vine pass covers one block beyond the box on the low side and two on
							// the high side in x and z. The seeded random gives roughly an 80%
							// chance per position.
							for (int dx = -1; dx < xLimit + 2; dx++) {
								for (int dy = -1; dy < yLimit + 1; dy++) {
									for (int dz = -1; dz < zLimit + 2; dz++) {
										BlockPos generatedPos = new BlockPos((dx + x), (dy + y), (dz + z));
										if (random.nextDouble() > 0.2) {
											if (!(world.func_180495_p(generatedPos) == null)) {
												// Vines are tried only on states that canSpreadOnTag
												// accepts and whose upper neighbour passes
												// func_196958_f; setSculkVines then writes into that
												// upper cell.
												if (canSpreadOnTag(world.func_180495_p(generatedPos))) {
													if (world.func_180495_p(generatedPos.func_177984_a()).func_196958_f()) {
														setSculkVines(world, generatedPos);
													}
												}
											}
										}
									}
								}
							}

							// Runs four rounds, each with two catalyst attempts, one shrieker and
							// one sensor, so one patch gets at most 8 catalysts, 4 shriekers and 4
							// sensors; a column with no match places nothing.
							for (int gen = 0; gen < 4; gen++) {
								int randX = random.nextInt(xLimit);
								int randZ = random.nextInt(zLimit);
								// Scans upward from the patch floor and stops at the first sculk
								// block whose upper neighbour passes func_196958_f, placing the
								// catalyst above it; with y = 10 and yLimit = 14 it checks heights
								// 10..23.
								for (int dy = 0; dy < yLimit; dy++) {
									BlockPos generatedPos = new BlockPos(x + randX, dy + y, randZ + z);
									if (world.func_180495_p(generatedPos.func_177984_a()).func_196958_f()) {
										if (world.func_180495_p(generatedPos).func_177230_c() == ModBlocks.SCULK.get()) {
											world.func_180501_a(generatedPos.func_177984_a(), ModBlocks.SCULK_CATALYST.get().func_176223_P(), 3);
											break;
										}
									}
								}

								// Makes the second catalyst attempt in a fresh random column under
								// the same rule.
								randX = random.nextInt(xLimit);
								randZ = random.nextInt(zLimit);
								for (int dy = 0; dy < yLimit; dy++) {
									BlockPos generatedPos = new BlockPos(x + randX, dy + y, randZ + z);
									if (world.func_180495_p(generatedPos.func_177984_a()).func_196958_f()) {
										if (world.func_180495_p(generatedPos).func_177230_c() == ModBlocks.SCULK.get()) {
											world.func_180501_a(generatedPos.func_177984_a(), ModBlocks.SCULK_CATALYST.get().func_176223_P(), 3);
											break;
										}
									}
								}

								randX = random.nextInt(xLimit);
								randZ = random.nextInt(zLimit);
								// Scans 4 past the box height, so a shrieker can land on any
								// block, not only sculk, that fails func_196958_f and is not
								// vines, a shrieker or a sensor; it is written with
								// SculkShrieker.GENERATED set to false.
								for (int dy = 0; dy < yLimit + 4; dy++) {
									BlockPos generatedPos = new BlockPos(x + randX, dy + y, randZ + z);
									if (world.func_180495_p(generatedPos.func_177984_a()).func_196958_f()) {
										if (!world.func_180495_p(generatedPos).func_196958_f()) {
											if (!world.func_180495_p(generatedPos).func_203425_a(ModBlocks.SCULK_VINES.get())
													&& !world.func_180495_p(generatedPos).func_203425_a(ModBlocks.SCULK_SHRIEKER.get())
													&& !world.func_180495_p(generatedPos).func_203425_a(ModBlocks.SCULK_SENSOR.get())) {
												world.func_180501_a(generatedPos.func_177984_a(), ModBlocks.SCULK_SHRIEKER.get().func_176223_P().func_206870_a(SculkShrieker.GENERATED, false), 3);
												break;
											}
										}
									}
								}

								randX = random.nextInt(xLimit);
								randZ = random.nextInt(zLimit);
								// Uses the same scan as the shrieker but reaches 5 past the box
								// height, and places a sensor in its default state.
								for (int dy = 0; dy < yLimit + 5; dy++) {
									BlockPos generatedPos = new BlockPos(x + randX, dy + y, randZ + z);
									if (world.func_180495_p(generatedPos.func_177984_a()).func_196958_f()) {
										if (!world.func_180495_p(generatedPos).func_196958_f()) {
											if (!world.func_180495_p(generatedPos).func_203425_a(ModBlocks.SCULK_VINES.get())
													&& !world.func_180495_p(generatedPos).func_203425_a(ModBlocks.SCULK_SHRIEKER.get())
													&& !world.func_180495_p(generatedPos).func_203425_a(ModBlocks.SCULK_SENSOR.get())) {
												world.func_180501_a(generatedPos.func_177984_a(), ModBlocks.SCULK_SENSOR.get().func_176223_P(), 3);
												break;
											}
										}
									}
								}
							}
						}
					}
					return true;
				}
			};

			// Builds the configured feature from the feature field, so the feature has to be
			// assigned first, as it is above.
			configuredFeature = feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e));
			// Registers the feature in the event's registry as sculk_gen, and the configured form
			// separately under the namespaced key in WorldGenRegistries.field_243653_e.
			event.getRegistry().register(feature.setRegistryName("sculk_gen"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("warden_and_sculk:sculk_gen"), configuredFeature);
		}
	}

	/**
	 * Applies no biome filter, so every biome passing through BiomeLoadingEvent gets the feature,
	 * and only the dimension and config checks inside the feature limit where it acts.
	 */
	@SubscribeEvent
	public static void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The lambda reads configuredFeature when it is called, not when it is added.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_STRUCTURES).add(() -> configuredFeature);
	}
}
