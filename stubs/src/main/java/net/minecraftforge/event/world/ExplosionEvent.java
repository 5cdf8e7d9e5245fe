// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.world;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
   private final Level world;
   private final Explosion explosion;

   public ExplosionEvent(Level world, Explosion explosion) {
      this.world = world;
      this.explosion = explosion;
   }

   public Level getWorld() {
      return world;
   }

   public Explosion getExplosion() {
      return explosion;
   }

   @Cancelable
   public static class Start extends ExplosionEvent {
      public Start(Level world, Explosion explosion) {
         super(world, explosion);
      }
   }

   public static class Detonate extends ExplosionEvent {
      private final List<Entity> entityList;

      /**
       * Forge's Detonate also has getAffectedBlocks, reading the explosion's block list; this stub
       * offers only the entities.
       */
      public Detonate(Level world, Explosion explosion, List<Entity> entityList) {
         super(world, explosion);
         this.entityList = entityList;
      }

      public List<Entity> getAffectedEntities() {
         return entityList;
      }
   }
}
