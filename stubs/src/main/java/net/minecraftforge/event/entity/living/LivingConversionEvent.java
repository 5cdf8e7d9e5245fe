// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingConversionEvent extends LivingEvent {
   public LivingConversionEvent(LivingEntity entity) {
      super(entity);
   }

   public static class Post extends LivingConversionEvent {
      private final LivingEntity outcome;

      public Post(LivingEntity entity, LivingEntity outcome) {
         super(entity);
         this.outcome = outcome;
      }

      public LivingEntity getOutcome() {
         return outcome;
      }
   }
}
