// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
   BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), POWDER_SNOW(-1.0F), LAVA(-1.0F), WATER(8.0F), UNPASSABLE_RAIL(-1.0F), DANGER_FIRE(8.0F), DAMAGE_FIRE(16.0F), DAMAGE_OTHER(-1.0F);

   private final float malus;

   BlockPathTypes(float malus) { this.malus = malus; }

   public float m_77124_() { return malus; }
}
