// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class ClimbOnTopOfPowderSnowGoal extends Goal {
   private final Mob mob;
   private final Level level;

   public ClimbOnTopOfPowderSnowGoal(Mob mob, Level level) {
      this.mob = mob;
      this.level = level;
      this.m_7021_(EnumSet.of(Flag.JUMP));
   }

   public boolean m_8036_() { return false; }
   public boolean m_183429_() { return true; }
   public void m_8037_() { mob.m_6862_(true); }
}
