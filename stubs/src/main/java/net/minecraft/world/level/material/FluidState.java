// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid m_76152_() {
        return type;
    }

    public boolean m_76178_() {
        return type == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return source;
    }

    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    /**
     * Gives the default water or lava block with no level set, unlike Minecraft, which encodes the
     * fluid amount.
     */
    public BlockState m_76188_() {
        if (m_76178_()) return Blocks.f_50016_.m_49966_();
        return (type == Fluids.f_76195_ ? Blocks.f_49991_ : Blocks.f_49990_).m_49966_();
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return type.m_205069_().m_203656_(tag);
    }
}
