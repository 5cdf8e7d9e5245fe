/*
 * Holds the climate point used to place the sculk biome and a factory that assembles a complete
 * underground biome from sound and colour effects, cave carvers, default feature groups and spawn
 * settings. CustomBiomes reads the point when it appends the biome to the overworld's biome
 * source. createBiome builds a fresh Biome on each call and keeps no state between calls.
 */
package net.renverio.warden_and_sculk.world.level.levelgen.biomes;

import java.security.SecureRandom;

import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.Carvers;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.AmbientAdditionsSettings;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.renverio.warden_and_sculk.sound.ModSounds;

public class SculkBiome {
    /**
     * Four axes span the full -1 to 1 range and the offset is 0, so only the fixed depth of 1.4
     * and the weirdness window narrow the point. That window is 0.4 wide, since 0.27072796 -
     * (-0.12927204) = 0.4.
     */
    public static final Climate.ParameterPoint PARAMETER_POINT_UNDERGROUND = new Climate.ParameterPoint(
            Climate.Parameter.m_186822_(-1.0F, 1.0F),      // temperature
            Climate.Parameter.m_186822_(-1.0F, 1.0F),      // humidity
            Climate.Parameter.m_186822_(-1.0F, 1.0F),      // continentalness
            Climate.Parameter.m_186822_(-1.0F, 1.0F),      // erosion
            Climate.Parameter.m_186820_(1.4F),             // depth
            Climate.Parameter.m_186822_(-0.12927204F, 0.27072796F),    // weirdness
            0L // offset
    );






    public static Biome createBiome(){
        // The track is given 8000 and 24000 as its minimum and maximum delay and true as its
        // replace flag.
        Music ambientSoundEvent = new Music(ModSounds.DEEP_DARK_MUSIC.get(), 8000, 24000, true);

        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48021_(ambientSoundEvent)
                .m_48025_(new AmbientAdditionsSettings(ModSounds.DEEP_DARK_DISTURBANCE.get(), 0.00075D))
                .m_48025_(new AmbientAdditionsSettings(ModSounds.CAVE_ANCIENT_STEPS.get(), 0.00075D))
                .m_48027_(new AmbientMoodSettings(ModSounds.CAVE_WARDEN_SOUND.get(), 6000 + new SecureRandom().nextInt(4000), 8, 6.0D))
                .m_48019_(12638463)
                .m_48034_(4159204)
                .m_48037_(329011)
                .m_48040_(7972607)
                .m_48043_(10387789)
                .m_48045_(9470285)

                .m_48018_();

        // Three carvers are added to the AIR carving step, then the default feature groups are
        // added in call order; m_194722_ is the only one given an extra argument, true.
        BiomeGenerationSettings.Builder biomeGenerationSettings = new BiomeGenerationSettings.Builder();
        biomeGenerationSettings.m_204198_(GenerationStep.Carving.AIR, Carvers.f_126848_);
        biomeGenerationSettings.m_204198_(GenerationStep.Carving.AIR, Carvers.f_194741_);
        biomeGenerationSettings.m_204198_(GenerationStep.Carving.AIR, Carvers.f_126849_);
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
        mobSpawnInfo.m_48368_(0.0f);

        // Assembles the biome from the effects, spawn settings and generation settings built
        // above, with RAIN precipitation and the UNDERGROUND category.
        return (new Biome.BiomeBuilder())
                .m_47597_(Biome.Precipitation.RAIN)
                .m_47595_(Biome.BiomeCategory.UNDERGROUND)
                .m_47609_(0.8F)
                .m_47611_(1.0F)
                .m_47603_(effects)
                .m_47605_(mobSpawnInfo.m_48381_())
                .m_47601_(biomeGenerationSettings.m_47831_()).m_47592_();
    }
}
