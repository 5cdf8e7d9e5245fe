/*
 * Random wandering for the warden that refuses to start while it screams, digs in or out, or has a
 * target, and stops once it screams, digs in or gains a target.
 */
package net.renverio.warden_and_sculk.entity.brain;

import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.renverio.warden_and_sculk.entity.warden.Warden;

public class WardenRandomStrollGoal extends RandomStrollGoal {
    public final Warden warden;
    public WardenRandomStrollGoal(Warden pMob, double pSpeedModifier, int pInterval, boolean pCheckNoActionTime) {
        super(pMob, pSpeedModifier, pInterval, pCheckNoActionTime);
        this.warden = pMob;
    }

    public boolean m_8036_() {
        return super.m_8036_() && !this.warden.isScreaming() && !this.warden.isDiggingIn() && !this.warden.isDiggingOut() && this.warden.m_5448_()==null;
    }

    /**
     * Digging out is checked only at start, so a stroll already running goes on through it.
     */
    public boolean m_8045_() {
        return super.m_8045_() && !this.warden.isDiggingIn() && !this.warden.isScreaming() && this.warden.m_5448_()==null;
    }
}
