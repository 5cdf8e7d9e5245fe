// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Turns the head and pitch toward a stored point for two ticks per request, then eases the head
 * back toward the body yaw.
 */
public class LookControl {
   protected final Mob f_24937_;
   protected float f_24938_, f_24939_;
   protected int f_186068_;
   protected double f_24941_, f_24942_, f_24943_;

   public LookControl(Mob mob) {
      this.f_24937_ = mob;
   }

   public void m_24964_(Vec3 v) { m_24946_(v.f_82479_, v.f_82480_, v.f_82481_); }
   public void m_148051_(Entity e) { m_24960_(e, 10.0F, 40.0F); }
   /**
    * The turn limits are fixed at 10 and 40 here, while Minecraft asks the mob for them.
    */
   public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0F, 40.0F); }

   public void m_24960_(Entity e, float yMax, float xMax) {
      double y = e instanceof LivingEntity ? e.m_20188_() : (e.m_142469_().f_82289_ + e.m_142469_().f_82292_) / 2.0D;
      m_24950_(e.m_20185_(), y, e.m_20189_(), yMax, xMax);
   }

   public void m_24950_(double x, double y, double z, float yMax, float xMax) {
      this.f_24941_ = x;
      this.f_24942_ = y;
      this.f_24943_ = z;
      this.f_24938_ = yMax;
      this.f_24939_ = xMax;
      this.f_186068_ = 2;
   }

   public void m_8128_() {
      Mob mob = f_24937_;
      if (f_186068_ > 0) {
         --f_186068_;
         double dx = f_24941_ - mob.m_20185_(), dy = f_24942_ - mob.m_20188_(), dz = f_24943_ - mob.m_20189_();
         double h = Math.sqrt(dx * dx + dz * dz);
         if (h > 1.0E-5D) mob.f_20885_ = rotate(mob.f_20885_, (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F, f_24938_);
         mob.m_146926_(rotate(mob.m_146909_(), (float) -(Math.atan2(dy, h) * (180F / Math.PI)), f_24939_));
      } else {
         mob.f_20885_ = rotate(mob.f_20885_, mob.f_20883_, 10.0F);
      }
   }

   private static float rotate(float from, float to, float max) {
      float d = MoveControl.wrap(to - from);
      return from + Math.max(-max, Math.min(max, d));
   }
}
