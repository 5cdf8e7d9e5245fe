// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.player;

public class Abilities {
   public boolean f_35934_;
   public boolean f_35935_;
   public boolean f_35936_;
   public boolean f_35937_;
}
