// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Unlike Minecraft's AABB, which compares the six bounds, this stub defines no equals or hashCode,
 * so two boxes with equal bounds are never equal.
 */
public class AABB {
   public final double f_82288_;
   public final double f_82289_;
   public final double f_82290_;
   public final double f_82291_;
   public final double f_82292_;
   public final double f_82293_;

   public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
      this.f_82288_ = Math.min(x1, x2);
      this.f_82289_ = Math.min(y1, y2);
      this.f_82290_ = Math.min(z1, z2);
      this.f_82291_ = Math.max(x1, x2);
      this.f_82292_ = Math.max(y1, y2);
      this.f_82293_ = Math.max(z1, z2);
   }

   public static AABB m_82333_(Vec3 v) {
      return new AABB(v.f_82479_, v.f_82480_, v.f_82481_, v.f_82479_ + 1, v.f_82480_ + 1, v.f_82481_ + 1);
   }

   public AABB m_82377_(double x, double y, double z) {
      return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
   }

   public AABB m_82400_(double d) {
      return m_82377_(d, d, d);
   }

   public AABB m_82386_(double x, double y, double z) {
      return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
   }

   public AABB m_82338_(BlockPos p) {
      return m_82386_(p.m_123341_(), p.m_123342_(), p.m_123343_());
   }

   public AABB m_82369_(Vec3 v) {
      double x1 = f_82288_, y1 = f_82289_, z1 = f_82290_, x2 = f_82291_, y2 = f_82292_, z2 = f_82293_;
      if (v.f_82479_ < 0) x1 += v.f_82479_; else x2 += v.f_82479_;
      if (v.f_82480_ < 0) y1 += v.f_82480_; else y2 += v.f_82480_;
      if (v.f_82481_ < 0) z1 += v.f_82481_; else z2 += v.f_82481_;
      return new AABB(x1, y1, z1, x2, y2, z2);
   }

   public double m_82309_() {
      return (f_82291_ - f_82288_ + f_82292_ - f_82289_ + f_82293_ - f_82290_) / 3.0D;
   }

   public boolean m_82381_(AABB o) {
      return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
   }

   @Override
   public String toString() {
      return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
   }
}
