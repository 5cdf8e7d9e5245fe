// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    public static final VoxelShape f_54690_ = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    protected final FlowingFluid f_54689_;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        this.f_54689_ = fluid;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return f_54689_.m_76068_(false);
    }
}
