// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
   private final LivingEntity entityLiving;

   public LivingEvent(LivingEntity entity) {
      super(entity);
      this.entityLiving = entity;
   }

   public LivingEntity getEntityLiving() {
      return entityLiving;
   }

   public static class LivingJumpEvent extends LivingEvent {
      public LivingJumpEvent(LivingEntity e) {
         super(e);
      }
   }
}
