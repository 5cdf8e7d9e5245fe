// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Minecraft's class also saves the power vector and lets a hit turn the projectile toward the
 * attacker's view; neither happens here.
 */
public abstract class AbstractHurtingProjectile extends Projectile {
   public double f_36813_, f_36814_, f_36815_;

   protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
      super(type, level);
   }

   public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
      this(type, level);
      this.m_6034_(x, y, z);
      this.m_146867_();
      double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
      if (d != 0.0D) {
         this.f_36813_ = dx / d * 0.1D;
         this.f_36814_ = dy / d * 0.1D;
         this.f_36815_ = dz / d * 0.1D;
      }
   }

   public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
      this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
      this.m_5602_(shooter);
      this.m_19915_(shooter.m_146908_(), shooter.m_146909_());
   }

   public void m_8119_() {
      Entity owner = m_37282_();
      if (!f_19853_.f_46443_ && (owner != null && owner.m_146910_() || !f_19853_.m_46805_(m_142538_()))) {
         m_146870_();
         return;
      }
      super.m_8119_();
      if (m_5931_()) m_20254_(1);
      HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
      if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
      m_20101_();
      Vec3 v = m_20184_();
      double x = m_20185_() + v.f_82479_, y = m_20186_() + v.f_82480_, z = m_20189_() + v.f_82481_;
      ProjectileUtil.m_37284_(this, 0.2F);
      // No bubble particles are spawned in water here, unlike Minecraft.
      float inertia = m_20069_() ? 0.8F : m_6884_();
      m_20256_(v.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(inertia));
      ParticleOptions trail = m_5967_();
      if (trail != null) f_19853_.m_7106_(trail, x, y + 0.5D, z, 0.0D, 0.0D, 0.0D);
      m_6034_(x, y, z);
   }

   protected boolean m_5603_(Entity target) { return super.m_5603_(target) && !target.f_19794_; }
   protected boolean m_5931_() { return true; }
   protected float m_6884_() { return 0.95F; }
   /**
    * Returns null here, so no trail is drawn; Minecraft's default trail is smoke.
    */
   @Nullable protected ParticleOptions m_5967_() { return null; }
   public boolean m_6087_() { return true; }
   public float m_6143_() { return 1.0F; }
}
