// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Steers toward one wanted point per request: it turns the body up to 90 degrees a tick, sets
 * speed from movement speed, and jumps up steps.
 */
public class MoveControl {
   protected final Mob f_24974_;
   protected double f_24975_, f_24976_, f_24977_;
   protected double f_24978_;
   protected Operation f_24981_ = Operation.WAIT;

   public MoveControl(Mob mob) {
      this.f_24974_ = mob;
   }

   public boolean m_24995_() { return f_24981_ == Operation.MOVE_TO; }
   public double m_24999_() { return f_24978_; }

   public void m_6849_(double x, double y, double z, double speed) {
      this.f_24975_ = x;
      this.f_24976_ = y;
      this.f_24977_ = z;
      this.f_24978_ = speed;
      if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
   }

   public void m_8126_() {
      Mob mob = f_24974_;
      if (f_24981_ == Operation.MOVE_TO) {
         f_24981_ = Operation.WAIT;
         double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
         if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
            mob.m_21564_(0.0F);
            return;
         }
         float yaw = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
         mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
         mob.m_7910_((float) (f_24978_ * mob.m_21133_(Attributes.f_22279_)));
         if (dy > mob.f_19793_ && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_())) {
            mob.m_6862_(true);
            f_24981_ = Operation.JUMPING;
         }
      } else if (f_24981_ == Operation.JUMPING) {
         mob.m_7910_((float) (f_24978_ * mob.m_21133_(Attributes.f_22279_)));
         if (mob.f_19861_) f_24981_ = Operation.WAIT;
      } else {
         mob.m_21564_(0.0F);
      }
   }

   protected float m_24991_(float from, float to, float max) {
      float d = wrap(to - from);
      return from + Math.max(-max, Math.min(max, d));
   }

   public enum Operation {
      /**
       * There is no STRAFE state, unlike Minecraft.
       */
      WAIT, MOVE_TO, JUMPING
   }

   static float wrap(float d) {
      d %= 360.0F;
      return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
   }
}
