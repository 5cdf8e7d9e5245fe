// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
   private ProjectileUtil() {}

   public static HitResult m_37294_(Entity projectile, Predicate<Entity> filter) {
      Level level = projectile.f_19853_;
      Vec3 from = projectile.m_20182_(), motion = projectile.m_20184_(), to = from.m_82549_(motion);
      // Blocks are found by sampling points a quarter block apart and counting any non-air block
      // without fluid as solid; Minecraft traces collision shapes, so slabs, fences and thin
      // blocks hit differently.
      int steps = (int) (motion.m_82553_() * 4.0D) + 1;
      for (int i = 1; i <= steps; i++) {
         Vec3 p = from.m_82549_(motion.m_82490_((double) i / steps));
         BlockState s = level.m_8055_(new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_));
         if (!s.m_60795_() && s.m_60819_().m_76178_()) {
            to = p;
            EntityHitResult e = m_37304_(level, projectile, from, to, projectile.m_142469_().m_82369_(motion).m_82400_(1.0D), filter);
            // A block hit is a plain result with no block position or face, unlike Minecraft's
            // BlockHitResult.
            return e != null ? e : new Hit(p, HitResult.Type.BLOCK);
         }
      }
      EntityHitResult e = m_37304_(level, projectile, from, to, projectile.m_142469_().m_82369_(motion).m_82400_(1.0D), filter);
      return e != null ? e : new Hit(to, HitResult.Type.MISS);
   }

   @Nullable
   public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
      double best = Double.MAX_VALUE;
      Entity hit = null;
      Vec3 where = null;
      for (Entity e : level.m_6443_(Entity.class, box, e -> e != projectile && filter.test(e))) {
         Vec3 p = clip(e.m_142469_().m_82400_(0.3D), from, to);
         if (p == null) continue;
         double d = from.m_82531_(p.f_82479_, p.f_82480_, p.f_82481_);
         if (d < best) {
            best = d;
            hit = e;
            where = p;
         }
      }
      return hit == null ? null : new EntityHitResult(hit, where);
   }

   @Nullable
   private static Vec3 clip(AABB b, Vec3 from, Vec3 to) {
      double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
      double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
      double t0 = 0.0D, t1 = 1.0D;
      for (int i = 0; i < 3; i++) {
         if (Math.abs(d[i]) < 1.0E-9D) {
            if (o[i] < lo[i] || o[i] > hi[i]) return null;
         } else {
            double a = (lo[i] - o[i]) / d[i], c = (hi[i] - o[i]) / d[i];
            t0 = Math.max(t0, Math.min(a, c));
            t1 = Math.min(t1, Math.max(a, c));
            if (t0 > t1) return null;
         }
      }
      return new Vec3(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0);
   }

   public static void m_37284_(Entity e, float factor) {
      Vec3 v = e.m_20184_();
      if (v.m_82556_() == 0.0D) return;
      float yRot = (float) (Math.atan2(v.f_82481_, v.f_82479_) * (180F / Math.PI)) + 90.0F;
      float xRot = (float) (Math.atan2(v.m_165924_(), v.f_82480_) * (180F / Math.PI)) - 90.0F;
      while (xRot - e.f_19860_ < -180.0F) e.f_19860_ -= 360.0F;
      while (xRot - e.f_19860_ >= 180.0F) e.f_19860_ += 360.0F;
      while (yRot - e.f_19859_ < -180.0F) e.f_19859_ -= 360.0F;
      while (yRot - e.f_19859_ >= 180.0F) e.f_19859_ += 360.0F;
      e.m_146926_(Mth.m_14179_(factor, e.f_19860_, xRot));
      e.m_146922_(Mth.m_14179_(factor, e.f_19859_, yRot));
   }

   private static final class Hit extends HitResult {
      private final Type type;

      Hit(Vec3 location, Type type) {
         super(location);
         this.type = type;
      }

      public Type m_6662_() { return type; }
   }
}
