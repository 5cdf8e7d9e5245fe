// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class NodeEvaluator {
   protected Level f_77312_;
   protected Mob f_77313_;
   protected boolean canFloat;

   public void prepare(Level level, Mob mob) {
      this.f_77312_ = level;
      this.f_77313_ = mob;
   }

   public void setCanFloat(boolean b) { this.canFloat = b; }

   public abstract BlockPathTypes getBlockPathType(int x, int y, int z);
}
