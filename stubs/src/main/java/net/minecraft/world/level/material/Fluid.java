// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final Holder.Reference<Fluid> f_205067_ = Registry.f_122822_.m_203693_(this);
    private final int tickDelay;
    private final FluidState defaultState;

    protected Fluid(int tickDelay, boolean empty) {
        this.tickDelay = tickDelay;
        this.defaultState = new FluidState(this, !empty);
    }

    public FluidState m_76145_() {
        return defaultState;
    }

    /**
     * The level is ignored, so lava always waits 30 ticks; Minecraft's lava uses 10 in ultra-warm
     * dimensions.
     */
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }

    public boolean m_6212_(Fluid fluid) {
        return fluid == this;
    }

    public Holder.Reference<Fluid> m_205069_() {
        return f_205067_;
    }
}
