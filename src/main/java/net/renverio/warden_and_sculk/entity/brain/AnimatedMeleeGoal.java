/*
 * A Goal that walks the warden towards its m_5448_ target and runs a timed melee swing. The start
 * check and the keep-going check both need the target within a distance of 600 and the warden not
 * screaming. Each tick, m_8037_ counts ticksToAttack down, flags the warden as attacking during
 * part of the swing, lands the hit at 14 and calls navigation.m_5624_ again every m_183277_(10)
 * ticks. It also rerolls the warden's shared sonicBoomCooldown, which SonicBoomGoal reads.
 */
package net.renverio.warden_and_sculk.entity.brain;

import java.security.SecureRandom;
import java.util.EnumSet;
import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.renverio.warden_and_sculk.WardenAndSculk;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.sound.ModSounds;

public class AnimatedMeleeGoal extends Goal {
    private final Warden warden;
    private LivingEntity target;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private int ticksToAttack;
    private final double speedModifier;

    public final Random random = new SecureRandom();

    public AnimatedMeleeGoal(Warden warden, double speed) {
        this.warden = warden;
        this.navigation = warden.m_21573_();
        this.speedModifier = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public double getRange() {
        // Multiplies the attribute by itself, so a value of 16 gives 256.
        return warden.m_21133_(Attributes.f_22277_) * warden.m_21133_(Attributes.f_22277_);
    }

    @Override
    public boolean m_8036_() {
        LivingEntity livingEntity = warden.m_5448_();
        if (livingEntity == null) return false;
        // Rejects the target when its m_5833_ is true, or when it is a ServerPlayer whose m_7500_
        // is true.
        if (livingEntity.m_5833_() || livingEntity instanceof ServerPlayer serverPlayer && (serverPlayer.m_7500_())) return false;
        // The target is cached here, so m_8045_ and m_8037_ keep using this entity even if m_5448_
        // later returns another one.
        this.target = warden.m_5448_();
        return !warden.isScreaming() && !warden.isDiggingOut() && !warden.isDiggingIn() && warden.m_20280_(target) < 600
                && !warden.isScreaming();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity livingEntity = target;
        if (livingEntity == null) return false;
        // Ends the goal once m_6084_ is false for the cached target.
        if (!livingEntity.m_6084_()) return false;
        if (livingEntity instanceof ServerPlayer serverPlayer && (livingEntity.m_5833_() || serverPlayer.m_7500_())) return false;
        if (!(warden.m_20280_(target) <= 600)) return false;
        return !warden.isScreaming();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        // m_21561_ is set true here and set back to false in m_8041_.
        warden.m_21561_(true);
        this.timeToRecalcPath = 0;
        this.ticksToAttack = 0;
        // Only ServerPlayer targets get a path on start. Other targets get one on the first
        // m_8037_ tick, because timeToRecalcPath is 0 and the decrement takes it to -1.
        if (this.target instanceof ServerPlayer)
            this.navigation.m_5624_(this.target, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.ticksToAttack = 0;
        this.warden.m_21561_(false);
        warden.setIsAttacking(false);
    }

    @Override
    public void m_8037_() {
        warden.m_21563_().m_24960_(target, 30, 30);

        double d = warden.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // A swing starts only when the target is within reach and no swing is running, shown by a
        // counter of 0.
        if (d <= this.getAttackReachSqr(this.target) && ticksToAttack == 0) {
            // With a value of 38, the decrement below makes it 37 on this same tick. The attacking
            // flag is then set while the counter is 29 down to 21, the hit lands at 14 and the
            // flag clears at 0.
            ticksToAttack = m_183277_(38);
        }
        if (ticksToAttack > 0) ticksToAttack--;
        if (ticksToAttack > 20 && ticksToAttack < 30) {
            warden.setIsAttacking(true);
            // On each tick of that window the shared cooldown is rerolled to 30–49. canShootAt in
            // SonicBoomGoal needs it at 0, so it stays false during the wind-up.
            warden.sonicBoomCooldown = random.nextInt(20) + 30;
        }
        if (ticksToAttack == 14) {
            // The hit runs once per swing, on the tick the counter is 14.
            warden.m_6674_(InteractionHand.MAIN_HAND);
            warden.m_7327_(target);
            warden.setIsAttacking(true);
            warden.m_5496_(ModSounds.WARDEN_ATTACK.get(), 1.0f, 1.0f);
        }
        if (ticksToAttack == 0) warden.setIsAttacking(false);

        this.timeToRecalcPath--;
        if (this.timeToRecalcPath <= 0) {
            // No new path is requested once the target is inside attack reach or beyond the 600
            // limit.
            if (warden.m_20280_(target) <= 600 && d >= getAttackReachSqr(target)) {

                this.navigation.m_5624_(this.target, this.speedModifier);
            }

            this.timeToRecalcPath = m_183277_(10);
        }
        // When m_21224_ is true for the target, the goal logs it and passes null to the warden's
        // m_6710_.
        if (target != null && target.m_21224_()){
            WardenAndSculk.LOGGER.info("ToNull");
            warden.m_6710_(null);
        }
    }

    // Reach is doubled when the target stands more than two blocks above the warden
    protected double getAttackReachSqr(LivingEntity attackTarget) {
        // Example with a warden m_20205_ of 0.9 and a target value of 0.6: 0.9 × 2.3 = 2.07,
        // squared is 4.2849, plus 0.6 gives 4.8849. Above the height limit, 0.9 × 4.6 = 4.14,
        // squared is 17.1396, plus 0.6 gives 17.7396.
        if ((attackTarget.m_20186_() > (warden.m_20186_() + 2D))) return (warden.m_20205_() * 4.6F * warden.m_20205_() * 4.6F + attackTarget.m_20205_());
        return (warden.m_20205_() * 2.3F * warden.m_20205_() * 2.3F + attackTarget.m_20205_());
    }
}
