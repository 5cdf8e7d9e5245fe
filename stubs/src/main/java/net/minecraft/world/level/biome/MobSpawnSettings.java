// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.biome;

/**
 * Holds only the creature probability; Minecraft's version also keeps spawner lists and spawn
 * costs.
 */
public class MobSpawnSettings {
   private final float creatureGenerationProbability;

   MobSpawnSettings(float creatureGenerationProbability) {
      this.creatureGenerationProbability = creatureGenerationProbability;
   }

   public static class Builder {
      private float creatureGenerationProbability = 0.1F;

      public Builder m_48368_(float probability) {
         this.creatureGenerationProbability = probability;
         return this;
      }

      public MobSpawnSettings m_48381_() {
         return new MobSpawnSettings(creatureGenerationProbability);
      }
   }
}
