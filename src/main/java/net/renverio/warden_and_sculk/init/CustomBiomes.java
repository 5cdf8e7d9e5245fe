/*
 * Registers the deep_dark biome through a deferred register and, when the sculk_biome config
 * option is on, patches the overworld's generator each time the server is about to start. The
 * handler walks every dimension in the world generation settings and keeps those whose type
 * matches the overworld registry entry. For each match it rebuilds the chunk generator's
 * multi-noise biome source with one extra climate entry for deep_dark. It then rebuilds the noise
 * generator settings with a sculk surface rule inserted into the existing rule sequence. Both
 * steps look up deep_dark by the id of SCULK_BIOME, so that entry must already be registered when
 * the event fires.
 */
package net.renverio.warden_and_sculk.init;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.world.level.levelgen.biomes.ModOverworldBiomes;
import net.renverio.warden_and_sculk.world.level.levelgen.biomes.SculkBiome;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomBiomes {
    /**
     * Entries are created under the warden_and_sculk namespace, so SCULK_BIOME.getId() resolves to
     * warden_and_sculk:deep_dark, the key both injection steps build.
     */
    public static final DeferredRegister<Biome> REGISTRY = DeferredRegister.create(ForgeRegistries.BIOMES, "warden_and_sculk");

    // Sculk biome
    public static final RegistryObject<Biome> SCULK_BIOME = REGISTRY.register("deep_dark", ModOverworldBiomes::deepDark);

    // inject our custom biome into world generation when the server starts
    @Mod.EventBusSubscriber
    public static class BiomeInjector{
        /**
         * The nested subscriber names no bus, so this handler listens on the Forge event bus
         * rather than the mod bus of the outer class, and it runs again on every server start.
         */
        @SubscribeEvent
        public static void onServerAboutToStart(ServerAboutToStartEvent event) {
            // When the option is off, nothing is injected, but deep_dark is still registered
            // through REGISTRY.
            if (!WardenAndSculkConfig.COMMON.sculk_biome.get()) return;
            // get access to registries and current world generation settings
            var server = event.getServer();
            var dimensionTypeRegistry = server.m_206579_().m_175515_(Registry.f_122818_);
            var biomeRegistry = server.m_206579_().m_175515_(Registry.f_122885_);
            var worldGenSettings = server.m_129910_().m_5961_();

            // go through the dimensions of the world generation settings
            for (var levelEntry : worldGenSettings.m_204655_().m_6579_()) {
                var dimensionType = levelEntry.getValue().m_204521_().m_203334_();
                // overworld generation
                if (dimensionType == dimensionTypeRegistry.m_123013_(DimensionType.f_63845_)) {
                    var chunkGenerator = levelEntry.getValue().m_63990_();

                    // inject our custom biome into the biome source
                    if (chunkGenerator.m_62218_() instanceof MultiNoiseBiomeSource biomeSource) {
                        // The existing climate pairs are copied into a new mutable list, so the
                        // old source's own list is never modified.
                        var parameters = new ArrayList<>(biomeSource.f_48435_.m_186850_());

                        // The sculk pair goes after every existing pair, and its holder is fetched
                        // from the live biome registry by the deep_dark key.
                        parameters.add(new Pair<>(
                                SculkBiome.PARAMETER_POINT_UNDERGROUND,
                                biomeRegistry.m_203538_(ResourceKey.m_135785_(Registry.f_122885_, SCULK_BIOME.getId()))
                        ));

                        // The second argument is carried over from the old source unchanged, so
                        // only the parameter list differs.
                        var newBiomeSource = new MultiNoiseBiomeSource(new Climate.ParameterList<>(parameters), biomeSource.f_48438_);
                        chunkGenerator.f_62137_ = newBiomeSource;
                        // set both biome source fields of the chunk generator
                        chunkGenerator.f_62138_ = newBiomeSource;
                    }

                    // inject our custom surface rules
                    if (chunkGenerator instanceof NoiseBasedChunkGenerator noiseBasedChunkGenerator) {
                        var noiseGeneratorSettings = noiseBasedChunkGenerator.f_64318_.m_203334_();
                        var currentRuleSource = noiseGeneratorSettings.f_188871_();

                        // If the rule source is not a SequenceRuleSource, no surface rule is added
                        // and the generator keeps its current settings holder.
                        if (currentRuleSource instanceof SurfaceRules.SequenceRuleSource sequenceRuleSource) {
                            var surfaceRules = new ArrayList<>(sequenceRuleSource.f_189697_());

                            // Index 1 keeps the first existing rule ahead of the sculk rule and
                            // puts the sculk rule before all later ones; an empty sequence would
                            // make this add throw IndexOutOfBoundsException.
                            surfaceRules.add(
                                    1,
                                    anySurfaceRule(ResourceKey.m_135785_(Registry.f_122885_, SCULK_BIOME.getId()), ModBlocks.SCULK.get().m_49966_(),
                                            ModBlocks.SCULK.get().m_49966_(), ModBlocks.SCULK.get().m_49966_())
                            );

                            // Every other component is copied from the old settings in its
                            // original order, so the surface rule built from the enlarged list is
                            // the only change.
                            final var newNoiseGeneratorSettings = new NoiseGeneratorSettings(
                                    noiseGeneratorSettings.f_64439_(),
                                    noiseGeneratorSettings.f_64440_(),
                                    noiseGeneratorSettings.f_64441_(),
                                    noiseGeneratorSettings.f_209353_(),
                                    SurfaceRules.m_198272_(surfaceRules.toArray(SurfaceRules.RuleSource[]::new)),
                                    noiseGeneratorSettings.f_64444_(),
                                    noiseGeneratorSettings.f_64445_(),
                                    noiseGeneratorSettings.f_158533_(),
                                    noiseGeneratorSettings.m_209369_(),
                                    noiseGeneratorSettings.f_209354_()
                            );

                            // The generator now holds a Holder.Direct wrapping the new settings in
                            // place of its previous holder, so the change is confined to this
                            // generator object.
                            noiseBasedChunkGenerator.f_64318_ = new Holder.Direct<>(newNoiseGeneratorSettings);
                        }
                    }
                }
            }
        }
        /**
         * The three inner branches pass m_202171_ the values 6 (1 + 5) with false and FLOOR, 8 (3
         * + 5) with true and FLOOR, and 0 with true and CEILING. The first branch also nests
         * topMaterial under m_189382_(-1, 0), followed by fluidMaterial. The only caller passes
         * the default state of ModBlocks.SCULK for all three materials, so each branch yields the
         * same block.
         */
        private static SurfaceRules.RuleSource anySurfaceRule(ResourceKey<Biome> biome, BlockState topMaterial, BlockState additionalSolidMaterial, BlockState fluidMaterial) {
            return SurfaceRules.m_189394_(
                    SurfaceRules.m_189416_(biome),
                    SurfaceRules.m_198272_(
                            SurfaceRules.m_189394_(
                                    SurfaceRules.m_202171_(0, false, 1 + 5, CaveSurface.FLOOR),
                                    SurfaceRules.m_198272_(
                                            SurfaceRules.m_189394_(
                                                    SurfaceRules.m_189382_(-1, 0),
                                                    SurfaceRules.m_189390_(topMaterial)
                                            ),
                                            SurfaceRules.m_189390_(fluidMaterial))
                            ),
                            SurfaceRules.m_189394_(
                                    SurfaceRules.m_202171_(0, true, 3 + 5, CaveSurface.FLOOR),
                                    SurfaceRules.m_189390_(additionalSolidMaterial)
                            ),
                            SurfaceRules.m_189394_(
                                    SurfaceRules.m_202171_(0, true, 0, CaveSurface.CEILING),
                                    SurfaceRules.m_189390_(additionalSolidMaterial)
                            )
                    )
            );
        }



    }
}
