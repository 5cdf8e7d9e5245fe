// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    protected FlowingFluid(int tickDelay) {
        super(tickDelay, false);
    }

    public FluidState m_76068_(boolean falling) {
        return m_76145_();
    }
}
