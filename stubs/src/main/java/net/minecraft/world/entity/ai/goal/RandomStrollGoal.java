// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/**
 * Occasionally, or when forced, picks a wander point and paths there until navigation finishes.
 */
public class RandomStrollGoal extends Goal {
   protected final PathfinderMob f_25725_;
   protected double f_25726_, f_25727_, f_25728_;
   protected final double f_25729_;
   protected int f_25730_;
   protected boolean f_25731_;
   private final boolean checkNoActionTime;

   public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }
   public RandomStrollGoal(PathfinderMob mob, double speed, int interval) { this(mob, speed, interval, true); }

   public RandomStrollGoal(PathfinderMob mob, double speed, int interval, boolean checkNoActionTime) {
      this.f_25725_ = mob;
      this.f_25729_ = speed;
      this.f_25730_ = interval;
      this.checkNoActionTime = checkNoActionTime;
      this.m_7021_(EnumSet.of(Flag.MOVE));
   }

   public boolean m_8036_() {
      if (!f_25731_) {
         if (checkNoActionTime && f_25725_.m_21216_() >= 100) return false;
         if (f_25725_.m_21187_().nextInt(m_186073_(f_25730_)) != 0) return false;
      }
      Vec3 v = m_7037_();
      if (v == null) return false;
      f_25726_ = v.f_82479_;
      f_25727_ = v.f_82480_;
      f_25728_ = v.f_82481_;
      f_25731_ = false;
      return true;
   }

   @Nullable
   protected Vec3 m_7037_() {
      double a = Math.PI * 2 * f_25725_.m_21187_().nextDouble(), r = 1 + f_25725_.m_21187_().nextInt(10);
      return new Vec3(f_25725_.m_20185_() + Math.cos(a) * r, f_25725_.m_20186_(), f_25725_.m_20189_() + Math.sin(a) * r);
   }

   public boolean m_8045_() { return !f_25725_.m_21573_().m_26571_(); }
   public void m_8056_() { f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_); }
   public void m_8041_() { f_25725_.m_21573_().m_26573_(); }
   public void m_25751_() { f_25731_ = true; }
}
