// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class BabyEntitySpawnEvent extends Event {
   private final Mob parentA;
   private final Mob parentB;
   private final Player causedByPlayer;
   private Mob child;

   /**
    * Forge's event works out the player from the parents' love cause, but this stub takes it as
    * given.
    */
   public BabyEntitySpawnEvent(Mob parentA, Mob parentB, Player causedByPlayer, Mob proposedChild) {
      this.parentA = parentA;
      this.parentB = parentB;
      this.causedByPlayer = causedByPlayer;
      this.child = proposedChild;
   }

   public Mob getParentA() {
      return parentA;
   }

   public Mob getParentB() {
      return parentB;
   }

   public Player getCausedByPlayer() {
      return causedByPlayer;
   }

   public Mob getChild() {
      return child;
   }

   public void setChild(Mob proposedChild) {
      this.child = proposedChild;
   }
}
