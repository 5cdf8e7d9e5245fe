// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerFlyableFallEvent extends PlayerEvent {
   private float distance;
   private float multiplier;

   public PlayerFlyableFallEvent(Player player, float distance, float multiplier) {
      super(player);
      this.distance = distance;
      this.multiplier = multiplier;
   }

   public float getDistance() {
      return distance;
   }

   public void setDistance(float distance) {
      this.distance = distance;
   }

   public float getMultiplier() {
      return multiplier;
   }

   public void setMultiplier(float multiplier) {
      this.multiplier = multiplier;
   }
}
