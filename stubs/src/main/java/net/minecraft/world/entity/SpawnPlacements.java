// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

public class SpawnPlacements {
   public enum Type {
      ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA
   }
}
