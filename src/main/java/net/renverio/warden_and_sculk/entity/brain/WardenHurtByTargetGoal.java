/*
 * Makes the warden target whoever last hurt it, and can spread that target to nearby mobs of the
 * same runtime class. m_8036_ reacts once to each new value of m_21213_, by comparing it with the
 * stored timestamp. m_8056_ records the target, the timestamp and the 300 value, then optionally
 * runs alertOthers. setAlertOthers must be called to switch that alerting on.
 */
package net.renverio.warden_and_sculk.entity.brain;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;
import net.renverio.warden_and_sculk.entity.warden.Warden;

public class WardenHurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    @Nullable
    private Class<?>[] toIgnoreAlert;
    public final Warden f_26135_;

    public WardenHurtByTargetGoal(Warden pMob, Class<?>... pToIgnoreDamage) {
        super(pMob, true);
        this.toIgnoreDamage = pToIgnoreDamage;
        this.f_26135_ = pMob;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));

    }

    public boolean m_8036_() {
        int lastHurtTimestamp = this.f_26135_.m_21213_();
        LivingEntity attacker = this.f_26135_.m_142581_();
        // Equal timestamps mean this hurt was already handled, so the same hit never starts the
        // goal twice.
        if (lastHurtTimestamp != this.timestamp && attacker != null) {
            // Attackers of type f_20532_ are ignored while game rule f_46127_ is true.
            if (attacker.m_6095_() == EntityType.f_20532_ && this.f_26135_.f_19853_.m_46469_().m_46207_(GameRules.f_46127_)) {
                return false;
            } else {
                Class[] ignoredClasses = this.toIgnoreDamage;
                int count = ignoredClasses.length;

                for(int index = 0; index < count; ++index) {
                    Class<?> ignoredClass = ignoredClasses[index];
                    // isAssignableFrom also matches subclasses of an ignored class.
                    if (ignoredClass.isAssignableFrom(attacker.getClass())) {
                        return false;
                    }
                }

                // Digging in either direction blocks the goal, even for a valid attacker.
                return this.m_26150_(attacker, HURT_BY_TARGETING) && !this.f_26135_.isDiggingIn() && !this.f_26135_.isDiggingOut();
            }
        } else {
            return false;
        }
    }

    /**
     * Returns this so it can be chained after the constructor; passing no classes still turns
     * alerting on.
     */
    public WardenHurtByTargetGoal setAlertOthers(Class<?>... pReinforcementTypes) {
        this.alertSameType = true;
        this.toIgnoreAlert = pReinforcementTypes;
        return this;
    }

    public void m_8056_() {

        // Only a new attacker resets ticksUntilNextScream to 120; re-hitting the current target
        // leaves the countdown alone.
        if(this.f_26135_.m_5448_()!= this.f_26135_.m_142581_()){
            this.f_26135_.ticksUntilNextScream = 120;
            this.f_26135_.m_6710_(this.f_26135_.m_142581_());
        }

        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        this.f_26138_ = 300;
        if (this.alertSameType) {
            this.alertOthers();
        }

        super.m_8056_();
    }

    /**
     * Looks for mobs of the warden's exact runtime class inside a box grown by m_7623_
     * horizontally and 10 vertically.
     */
    protected void alertOthers() {
        double range = this.m_7623_();
        AABB searchBox = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(range, 10.0D, range);
        List<? extends Mob> nearby = this.f_26135_.f_19853_.m_6443_(this.f_26135_.getClass(), searchBox, EntitySelector.f_20408_);
        Iterator iterator = nearby.iterator();

        while (iterator.hasNext()) {
            Mob mob = (Mob) iterator.next();
            // Skips the warden itself, mobs that already have a target, and mobs for which m_7307_
            // with the attacker is true.
            if (this.f_26135_ != mob && mob.m_5448_() == null && !mob.m_7307_(this.f_26135_.m_142581_())) {
                if (this.toIgnoreAlert != null) {
                    boolean ignored = false;
                    for (Class<?> ignoredClass : this.toIgnoreAlert) {
                        // Unlike toIgnoreDamage, this compares classes exactly, so subclasses are
                        // not skipped.
                        if (mob.getClass() == ignoredClass) {
                            ignored = true;
                            break;
                        }
                    }
                    if (ignored) {
                        continue;
                    }
                }

                this.alertOther(mob, this.f_26135_.m_142581_());
            }
        }

    }

    /**
     * A separate protected step, so a subclass can change how each mob is alerted.
     */
    protected void alertOther(Mob pMob, LivingEntity pTarget) {
        pMob.m_6710_(pTarget);
    }
}
