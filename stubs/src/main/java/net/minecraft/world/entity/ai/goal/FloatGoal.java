// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
   private final Mob mob;

   public FloatGoal(Mob mob) {
      this.mob = mob;
      this.m_7021_(EnumSet.of(Flag.JUMP));
      mob.m_21573_().m_7008_(true);
   }

   public boolean m_8036_() { return mob.m_20069_() || mob.m_20077_(); }
   public boolean m_183429_() { return true; }

   public void m_8037_() {
      if (mob.m_21187_().nextFloat() < 0.8F) mob.m_6862_(true);
   }
}
