/*
 * A Goal for the warden's ranged attack. It starts when the m_5448_ target is outside melee reach
 * but within 800, sonicBoomCooldown is 0, chaseTimer is above 2, and the warden is neither
 * screaming nor attacking. On its first tick, m_8037_ sets the warden's sonic timer to 80 and
 * plays the charge sound. Once getSonicTimer reads 20 or less, it draws a particle line, damages
 * and pushes the target, and sets shootEjected, which ends the goal. sonicBoomCooldown is rerolled
 * to 30–49 on firing and on stop.
 */
package net.renverio.warden_and_sculk.entity.brain;

import java.security.SecureRandom;
import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;
import net.renverio.warden_and_sculk.sound.ModSounds;

public class SonicBoomGoal extends Goal {
    private final Warden warden;
    private final Random random = new SecureRandom();
    private boolean shootEjected;
    private LivingEntity toShoot;

    public SonicBoomGoal(Warden warden) {
        this.warden = warden;
        this.m_7021_(EnumSet.of(Flag.LOOK, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity livingEntity = warden.m_5448_();
        // toShoot is cached here and read by m_8045_, m_8056_ and m_8037_.
        if (livingEntity != null) toShoot = warden.m_5448_();
        if (livingEntity instanceof Player player) {
            // Players whose m_7500_ is true are refused. Targets that are not players must also
            // give false for m_7306_ with the warden.
            if ((warden.m_5448_() != null) && (!player.m_7500_())) return canShootAt(livingEntity);
            else return false;
        }
        return livingEntity != null && !livingEntity.m_7306_(warden) && canShootAt(livingEntity);
    }

    public boolean canShootAt(LivingEntity livingEntity) {
        // The reach uses a factor of 2.0. With an m_20205_ of 0.9 and a target of 0.6, that is
        // 1.8² + 0.6 = 3.84, and the warden must be farther than this.
        return warden.sonicBoomCooldown == 0 && !livingEntity.m_5833_() && (livingEntity.m_20280_(warden) < 800) && warden.chaseTimer() > 2 && !warden.isScreaming() && warden.m_20280_(livingEntity) > getAttackReachSqr(livingEntity) && !warden.isAttacking();
    }

    protected double getAttackReachSqr(LivingEntity attackTarget) {
        return (warden.m_20205_() * 2.0F * warden.m_20205_() * 2.0F + attackTarget.m_20205_());
    }

    @Override
    public boolean m_8045_() {
        // Ends after the single shot or once m_21224_ turns true for toShoot.
        return (!shootEjected && !toShoot.m_21224_());
    }

    @Override
    public void m_8056_() {
        // A timer of 0 sends the first m_8037_ tick into the charge branch.
        warden.setSonicTimer(0);
        warden.m_21563_().m_148051_(toShoot);
        shootEjected = false;
    }

    @Override
    public void m_8041_() {
        warden.setSonicTimer(0);
        // Any stop, including the target dying mid-charge, rerolls the cooldown to 30–49.
        warden.sonicBoomCooldown = random.nextInt(20) + 30;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {

        if (warden.getSonicTimer() == 0) {
            warden.setSonicTimer(80);
            warden.m_5496_(ModSounds.SONIC_BOOM_CHARGE.get(), 1.2f, 1.0f);
            warden.m_21573_().m_5624_(toShoot, 0.92D);
            warden.m_21563_().m_148051_(toShoot);
        }

        // shootEjected makes this block run once, even though the timer stays at or below 20 on
        // later ticks.
        if (warden.getSonicTimer() <= 20 && !shootEjected) {
            Vec3 vec3 = warden.m_20182_().m_82520_(0, 1.6F, 0);
            // vec3 is the warden's m_20182_ point raised by 1.6. vec32 is the offset from there to
            // toShoot's m_146892_ point, and vec33, derived by m_82541_, is the step direction.
            Vec3 vec32 = toShoot.m_146892_().m_82546_(vec3);

            Vec3 vec33 = vec32.m_82541_();
            warden.m_21563_().m_24964_(vec32);

            SimpleParticleType simpleParticleType = ModParticleTypes.SONIC_BOOM_PARTICLE.get();

            // Trail of particles from the warden's chest towards the target's eyes
            for (int i = 1; i < Mth.m_14107_(vec32.m_82553_()) + 7; i++) {
                Vec3 vec34 = vec3.m_82549_(vec33.m_82490_(i));

                // Particles are sent only when the level is a ServerLevel.
                if (warden.f_19853_ instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(simpleParticleType, vec34.f_82479_, vec34.f_82480_, vec34.f_82481_, 1, 0, 0, 0, 0);
                }
            }
            this.shootEjected = true;
            warden.m_5496_(ModSounds.SONIC_BOOM_SHOOT.get(), 1.2f, 1.0f);
            toShoot.m_6469_(new EntityDamageSource("sonic_boom", warden).m_19389_().m_19380_(), warden.getRangeDamageBasedOnDifficulty(warden.m_183503_().m_6436_(warden.m_142538_())));
            // The push scales with 1 minus the target's f_22278_ attribute. A value of 0.4 gives e
            // = 1.5 and d = 0.3 along vec33, and a value of 1 gives no push.
            double d = 0.5D * (1.0D - toShoot.m_21133_(Attributes.f_22278_));
            double e = 2.5D * (1.0D - toShoot.m_21133_(Attributes.f_22278_));
            toShoot.m_5997_(vec33.m_7096_() * e, vec33.m_7098_() * d, vec33.m_7094_() * e);

            warden.sonicBoomCooldown = random.nextInt(20) + 30;
        }
    }
}
