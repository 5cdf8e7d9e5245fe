/*
 * Builds Biome values for world generation. deepDark is the public entry point: it assembles
 * special effects (music, ambient additions, a mood sound and fixed colors), adds three carvers
 * and several default feature groups, then combines them in a BiomeBuilder. The two private biome
 * overloads take a generic path, where the sky value comes from calculateSkyColor and the water
 * values can be defaulted.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.biomes;

import java.security.SecureRandom;

import javax.annotation.Nullable;

import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.Carvers;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.renverio.warden_and_sculk.sound.ModSounds;

public class ModOverworldBiomes {

    /**
     * Divides the input by 3, clamps it to [-1, 1] and passes three derived values to
     * Mth.m_14169_. For a temperature of 0.8, scaled is 0.26667, giving 0.60889, 0.52667 and 1.0.
     * Any input of 3 or more clamps to 1, giving 0.57222, 0.6 and 1.0.
     */
    protected static int calculateSkyColor(float color) {
        float scaled = color / 3.0F;
        scaled = Mth.m_14036_(scaled, -1.0F, 1.0F);
        return Mth.m_14169_(0.62222224F - scaled * 0.05F, 0.5F + scaled * 0.1F, 1.0F);
    }

    private static Biome biome(
            Biome.Precipitation pPrecipitation,
            Biome.BiomeCategory pCategory,
            float pTemperature,
            float pDownfall,
            MobSpawnSettings.Builder pMobSpawnSettings,
            BiomeGenerationSettings.Builder pGenerationSettings,
            @Nullable Music pBackgroundMusic
    ) {
        // Supplies 4159204 and 329011 as the two int effect values, the same numbers that deepDark
        // sets directly.
        return biome(pPrecipitation, pCategory, pTemperature, pDownfall, 4159204, 329011, pMobSpawnSettings, pGenerationSettings, pBackgroundMusic);
    }

    private static Biome biome(
            Biome.Precipitation pPrecipitation,
            Biome.BiomeCategory pCategory,
            float pTemperature,
            float pDownfall,
            int pWaterColor,
            int pWaterFogColor,
            MobSpawnSettings.Builder pMobSpawnSettings,
            BiomeGenerationSettings.Builder pGenerationSettings,
            @Nullable Music pBackgroundMusic
    ) {
        // Here the sky value depends on temperature through calculateSkyColor. The mood delay is
        // 6000 plus nextInt(4000), so it ranges from 6000 to 9999. It is drawn once per build and
        // then fixed for that Biome.
        return new Biome.BiomeBuilder()
                .m_47597_(pPrecipitation)
                .m_47595_(pCategory)
                .m_47609_(pTemperature)
                .m_47611_(pDownfall)
                .m_47603_(
                        new BiomeSpecialEffects.Builder()
                                .m_48034_(pWaterColor)
                                .m_48037_(pWaterFogColor)
                                .m_48019_(12638463)
                                .m_48040_(calculateSkyColor(pTemperature))
                                .m_48027_(new AmbientMoodSettings(ModSounds.CAVE_WARDEN_SOUND.get(), 6000 + new SecureRandom().nextInt(4000), 8, 6.0))
                                .m_48021_(pBackgroundMusic)
                                .m_48018_()
                )
                .m_47605_(pMobSpawnSettings.m_48381_())
                .m_47601_(pGenerationSettings.m_47831_())
                .m_47592_();
    }

    /**
     * Adds six default feature groups to the given builder in place; the caller still has to build
     * the settings.
     */
    private static void globalOverworldGeneration(BiomeGenerationSettings.Builder pBuilder) {
        BiomeDefaultFeatures.m_194720_(pBuilder);
        BiomeDefaultFeatures.m_176857_(pBuilder);
        BiomeDefaultFeatures.m_126806_(pBuilder);
        BiomeDefaultFeatures.m_126810_(pBuilder);
        BiomeDefaultFeatures.m_126765_(pBuilder);
        BiomeDefaultFeatures.m_126771_(pBuilder);
    }

    public static Biome deepDark(){
        // Background music with delays between 8000 and 24000 and replaceCurrentMusic set to true.
        Music music = new Music(ModSounds.DEEP_DARK_MUSIC.get(), 8000, 24000, true);
        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48021_(music)
                .m_48025_(new AmbientAdditionsSettings(ModSounds.DEEP_DARK_DISTURBANCE.get(), 0.00075D))
                .m_48025_(new AmbientAdditionsSettings(ModSounds.CAVE_ANCIENT_STEPS.get(), 0.00075D))
                .m_48027_(new AmbientMoodSettings(ModSounds.CAVE_WARDEN_SOUND.get(), 6000 + new SecureRandom().nextInt(4000), 8, 6.0))
                .m_48019_(12638463)
                .m_48034_(4159204)
                .m_48037_(329011)
                .m_48040_(7972607)
                .m_48043_(10387789)
                .m_48045_(9470285)
                .m_48018_();

        // All three carvers are added under the AIR carving step, in this order.
        BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder();
        biomeGenerationSettings.m_204198_(GenerationStep.Carving.AIR, Carvers.f_126848_);
        biomeGenerationSettings.m_204198_(GenerationStep.Carving.AIR, Carvers.f_194741_);
        biomeGenerationSettings.m_204198_(GenerationStep.Carving.AIR, Carvers.f_126849_);

        // Each call adds its feature group to the same builder. m_194722_ takes an extra flag, set
        // to true here.
        BiomeDefaultFeatures.m_176857_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126806_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126810_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126771_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126728_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_194722_(biomeGenerationSettings, true);
        BiomeDefaultFeatures.m_126822_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126714_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126730_(biomeGenerationSettings);
        BiomeDefaultFeatures.m_126745_(biomeGenerationSettings);

        MobSpawnSettings.Builder mobSpawnInfo = new MobSpawnSettings.Builder();
        // Only m_48368_ is set, with 0.0F. No spawners are added, so this method gives the biome
        // no mob entries.
        mobSpawnInfo.m_48368_(0.0F);

        // The temperature of 0.8 is not used for the sky value, which effects fixes at 7972607.
        // All three builders are built only here, at the end.
        return new Biome.BiomeBuilder()
                .m_47597_(Biome.Precipitation.RAIN)
                .m_47595_(Biome.BiomeCategory.UNDERGROUND)
                .m_47609_(0.8F)
                .m_47611_(1.0F)
                .m_47603_(effects)
                .m_47605_(mobSpawnInfo.m_48381_())
                .m_47601_(biomeGenerationSettings.m_47831_())
                .m_47592_();
    }
}
