// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
   public final double f_82479_;
   public final double f_82480_;
   public final double f_82481_;

   public Vec3(double x, double y, double z) {
      this.f_82479_ = x;
      this.f_82480_ = y;
      this.f_82481_ = z;
   }

   public static Vec3 m_82512_(Vec3i v) {
      return new Vec3(v.m_123341_() + 0.5D, v.m_123342_() + 0.5D, v.m_123343_() + 0.5D);
   }

   public Vec3 m_82520_(double x, double y, double z) {
      return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
   }

   public Vec3 m_82549_(Vec3 v) {
      return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_);
   }

   public Vec3 m_82546_(Vec3 v) {
      return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_);
   }

   public Vec3 m_82490_(double f) {
      return m_82542_(f, f, f);
   }

   public Vec3 m_82542_(double x, double y, double z) {
      return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
   }

   public Vec3 m_82541_() {
      double d = Math.sqrt(m_82556_());
      return d < 1.0E-4D ? new Vec3(0, 0, 0) : new Vec3(f_82479_ / d, f_82480_ / d, f_82481_ / d);
   }

   public double m_82553_() {
      return Math.sqrt(m_82556_());
   }

   public double m_82556_() {
      return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_;
   }

   public double m_165924_() {
      return Math.sqrt(m_165925_());
   }

   public double m_165925_() {
      return f_82479_ * f_82479_ + f_82481_ * f_82481_;
   }

   public double m_82531_(double x, double y, double z) {
      double dx = x - f_82479_, dy = y - f_82480_, dz = z - f_82481_;
      return dx * dx + dy * dy + dz * dz;
   }

   public boolean m_82509_(Position p, double distance) {
      return m_82531_(p.m_7096_(), p.m_7098_(), p.m_7094_()) < distance * distance;
   }

   @Override
   public double m_7096_() {
      return f_82479_;
   }

   @Override
   public double m_7098_() {
      return f_82480_;
   }

   @Override
   public double m_7094_() {
      return f_82481_;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0;
   }

   @Override
   public int hashCode() {
      return java.util.Objects.hash(f_82479_, f_82480_, f_82481_);
   }

   @Override
   public String toString() {
      return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
   }
}
