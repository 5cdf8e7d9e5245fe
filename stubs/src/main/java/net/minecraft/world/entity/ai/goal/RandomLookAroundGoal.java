// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

/**
 * With a 2% chance each tick, looks in a random flat direction for 20 to 39 ticks.
 */
public class RandomLookAroundGoal extends Goal {
   private final Mob mob;
   private double relX, relZ;
   private int lookTime;

   public RandomLookAroundGoal(Mob mob) {
      this.mob = mob;
      this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
   }

   public boolean m_8036_() { return mob.m_21187_().nextFloat() < 0.02F; }
   public boolean m_8045_() { return lookTime >= 0; }
   public boolean m_183429_() { return true; }

   public void m_8056_() {
      double a = Math.PI * 2 * mob.m_21187_().nextDouble();
      relX = Math.cos(a);
      relZ = Math.sin(a);
      lookTime = m_183277_(20 + mob.m_21187_().nextInt(20));
   }

   public void m_8037_() {
      --lookTime;
      mob.m_21563_().m_24946_(mob.m_20185_() + relX, mob.m_20188_(), mob.m_20189_() + relZ);
   }
}
