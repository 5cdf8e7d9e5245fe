/*
 * A Goal that lets the warden, while it has no m_5448_ target, walk towards a Player found by
 * m_45930_ within 18. Once that player has stayed within reach long enough, the goal hands it to
 * m_6710_. Starting is random and also needs chaseTimer above 0 and the warden neither sniffing
 * nor screaming. The start step plays the sniff sound and sets the sniff and chasing timers, and
 * m_8041_ clears the cached player.
 */
package net.renverio.warden_and_sculk.entity.brain;

import java.security.SecureRandom;
import java.util.EnumSet;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.sound.ModSounds;

public class SniffTarget extends Goal {
    private final Warden warden;
    private Player target;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private int ticksCooldown;
    private final Random random = new SecureRandom();

    public SniffTarget(Warden warden) {
        this.warden = warden;
        this.navigation = warden.m_21573_();
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        Player player = warden.m_183503_().m_45930_(warden, 18);
        if (player == null || player.m_21224_()) return false;
        if (player.m_7500_() || player.m_5833_()) return false;
        // The player is stored before the random and state checks, so it can be set even when
        // m_8036_ returns false.
        this.target = player;
        // nextInt(80) == 0 holds for 1 of 80 values, so a check that passes the other conditions
        // starts the goal with a chance of 1 in 80.
        return (warden.m_5448_() == null && random.nextInt(80) == 0 && warden.chaseTimer() > 0) && !warden.isSniffing() && !warden.isScreaming();
    }

    @Override
    public boolean m_8045_() {

        LivingEntity livingEntity = target;
        if (livingEntity == null) return false;
        if (livingEntity.m_21224_()) return false;
        if (target.m_7500_() || target.m_5833_()) return false;
        // The goal runs only while the warden has no m_5448_ target, so the m_6710_ call in
        // m_8037_ ends it.
        return warden.m_5448_() == null && !warden.isScreaming();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
        this.ticksCooldown = 0;
        warden.m_5496_(ModSounds.WARDEN_SNIFF.get(), 1.0f, 1.0f);
        warden.setSniff(20);
        warden.setChasingTimer(1500);
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.ticksCooldown = 0;
    }

    protected double getAttackReachSqr(LivingEntity attackTarget) {
        return (warden.m_20205_() * 2.3F * warden.m_20205_() * 2.3F + attackTarget.m_20205_());
    }

    @Override
    public void m_8037_() {
        warden.m_21563_().m_24960_(target, 30, 30);
        double d = this.warden.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        double d2 = warden.m_20185_() - target.m_20185_();
        double d3 = warden.m_20186_() - target.m_20186_();
        double d4 = warden.m_20189_() - target.m_20189_();
        // d comes from m_20275_, while d6 is summed by hand from the squared x, y and z
        // differences. For example, differences of 0.1, 0.2 and 0.1 give d6 = 0.06, which is under
        // the 0.0625 limit.
        double d6 = d2 * d2 + d3 * d3 + d4 * d4;

        --this.timeToRecalcPath;
        if (this.timeToRecalcPath <= 0) {
            // The block below runs once per interval. ticksCooldown counts in-reach intervals and
            // is never reset when the target leaves reach, so the hand-off needs 31 such
            // intervals.
            this.timeToRecalcPath = m_183277_(10);
            if (d <= getAttackReachSqr(target)) {
                ticksCooldown++;
                if (ticksCooldown > 30) warden.m_6710_(target);

            }
            if (!(d6 <= 0.0625D)) {
                this.navigation.m_5624_(this.target, 0.85D);
            } else {
                this.navigation.m_26573_();
                if (d6 <= 0.25D) {
                    double dx = target.m_20185_() - this.warden.m_20185_();
                    double dz = target.m_20189_() - this.warden.m_20189_();
                    // The destination mirrors the target's x/z offset away from it: a target 0.1
                    // east sends the warden towards a point 0.1 west.
                    this.navigation.m_26519_(warden.m_20185_() - dx, warden.m_20186_(), warden.m_20189_() - dz, 0.85D);
                }
            }
        }
    }
}
