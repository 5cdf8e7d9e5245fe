/*
 * A Goal holding the TARGET flag that drops the warden's m_5448_ target once it is beyond getRange
 * or its m_21224_ is true. On start it asks the navigation for a path near the target and follows
 * it at 0.85. m_8037_ then counts ticksUntilLeaveTarget down and passes null to m_6710_ once the
 * counter falls below 5.
 */
package net.renverio.warden_and_sculk.entity.brain;

import java.security.SecureRandom;
import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.renverio.warden_and_sculk.entity.warden.Warden;

public class ClearTargetsForWardenGoal extends Goal {
    public final Warden warden;
    public int ticksUntilLeaveTarget;
    private Path path;
    public Random random = new SecureRandom();

    public ClearTargetsForWardenGoal(Warden user) {
        this.warden = user;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public double getRange() {
        return warden.m_21133_(Attributes.f_22277_) * warden.m_21133_(Attributes.f_22277_);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        ticksUntilLeaveTarget = m_183277_(40);
        // blockX1 is 0 to 5, so blockX2 ranges from -7 to 5. The two are equal only when the
        // second roll is 0.
        int blockX1 = random.nextInt(6);
        int blockX2 = blockX1 - random.nextInt(8);
        // Each position uses the same offset for x and z. Set.of throws on duplicate elements, so
        // when the offsets match, the second position is shifted by -2 on x and +2 on z, and 8 is
        // passed instead of 6.
        if (blockX1 != blockX2)
            path = warden.m_21573_().m_26548_(Set.of(warden.m_5448_().m_20097_().m_142022_(blockX1, 0, blockX1), warden.m_5448_().m_20097_().m_142022_(blockX2, 0, blockX2)), 6);
        else
            path = warden.m_21573_().m_26548_(Set.of(warden.m_5448_().m_20097_().m_142022_(blockX1, 0, blockX1), warden.m_5448_().m_20097_().m_142022_(blockX2 - 2, 0, blockX2 + 2)), 8);
        warden.m_21573_().m_26536_(path, 0.85D);
    }

    @Override
    public void m_8037_() {
        if (ticksUntilLeaveTarget > 0) ticksUntilLeaveTarget--;
        // With a start of 40, the null is passed on the 36th tick, when the counter goes from 5 to
        // 4.
        if ((ticksUntilLeaveTarget < 5)) warden.m_6710_(null);
    }

    @Override
    public boolean m_8045_() {
        // The counter condition stays true after the null is passed. The m_5448_ null check is
        // what ends the goal then.
        return (ticksUntilLeaveTarget > 0) && warden.m_5448_() != null && ((warden.m_20280_(warden.m_5448_()) > getRange()) || warden.m_5448_().m_21224_());
    }

    @Override
    public boolean m_8036_() {
        return warden.m_5448_() != null && ((warden.m_20280_(warden.m_5448_()) > getRange()) || warden.m_5448_().m_21224_());
    }
}
