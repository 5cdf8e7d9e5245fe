// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

import java.util.Optional;

import net.minecraft.sounds.Music;

public class BiomeSpecialEffects {
   public final int fogColor;
   public final int waterColor;
   public final int waterFogColor;
   public final int skyColor;
   public final Optional<Integer> foliageColorOverride;
   public final Optional<Integer> grassColorOverride;
   public final Optional<AmbientMoodSettings> ambientMoodSettings;
   public final Optional<AmbientAdditionsSettings> ambientAdditionsSettings;
   public final Optional<Music> backgroundMusic;

   BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor, Optional<Integer> foliageColorOverride, Optional<Integer> grassColorOverride, Optional<AmbientMoodSettings> ambientMoodSettings, Optional<AmbientAdditionsSettings> ambientAdditionsSettings, Optional<Music> backgroundMusic) {
      this.fogColor = fogColor;
      this.waterColor = waterColor;
      this.waterFogColor = waterFogColor;
      this.skyColor = skyColor;
      this.foliageColorOverride = foliageColorOverride;
      this.grassColorOverride = grassColorOverride;
      this.ambientMoodSettings = ambientMoodSettings;
      this.ambientAdditionsSettings = ambientAdditionsSettings;
      this.backgroundMusic = backgroundMusic;
   }

   /**
    * This builder has no setters for ambient particles, the ambient loop sound or the grass color
    * modifier, which Minecraft's builder offers, so built effects carry none of them.
    */
   public static class Builder {
      private Optional<Integer> fogColor = Optional.empty();
      private Optional<Integer> waterColor = Optional.empty();
      private Optional<Integer> waterFogColor = Optional.empty();
      private Optional<Integer> skyColor = Optional.empty();
      private Optional<Integer> foliageColorOverride = Optional.empty();
      private Optional<Integer> grassColorOverride = Optional.empty();
      private Optional<AmbientMoodSettings> ambientMoodSettings = Optional.empty();
      private Optional<AmbientAdditionsSettings> ambientAdditionsSettings = Optional.empty();
      private Optional<Music> backgroundMusic = Optional.empty();

      public Builder m_48019_(int color) {
         this.fogColor = Optional.of(color);
         return this;
      }

      public Builder m_48034_(int color) {
         this.waterColor = Optional.of(color);
         return this;
      }

      public Builder m_48037_(int color) {
         this.waterFogColor = Optional.of(color);
         return this;
      }

      public Builder m_48040_(int color) {
         this.skyColor = Optional.of(color);
         return this;
      }

      public Builder m_48043_(int color) {
         this.foliageColorOverride = Optional.of(color);
         return this;
      }

      public Builder m_48045_(int color) {
         this.grassColorOverride = Optional.of(color);
         return this;
      }

      public Builder m_48027_(AmbientMoodSettings settings) {
         this.ambientMoodSettings = Optional.of(settings);
         return this;
      }

      public Builder m_48025_(AmbientAdditionsSettings settings) {
         this.ambientAdditionsSettings = Optional.of(settings);
         return this;
      }

      /**
       * A null music is stored here as an empty Optional, while Minecraft's builder wraps it with
       * Optional.of and so throws on null.
       */
      public Builder m_48021_(Music music) {
         this.backgroundMusic = Optional.ofNullable(music);
         return this;
      }

      public BiomeSpecialEffects m_48018_() {
         return new BiomeSpecialEffects(fogColor.orElseThrow(() -> new IllegalStateException("Missing 'fog' color.")),
               waterColor.orElseThrow(() -> new IllegalStateException("Missing 'water' color.")),
               waterFogColor.orElseThrow(() -> new IllegalStateException("Missing 'water fog' color.")),
               skyColor.orElseThrow(() -> new IllegalStateException("Missing 'sky' color.")),
               foliageColorOverride, grassColorOverride, ambientMoodSettings, ambientAdditionsSettings, backgroundMusic);
      }
   }
}
