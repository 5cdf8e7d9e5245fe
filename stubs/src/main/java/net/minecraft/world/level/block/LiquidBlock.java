// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.ForgeEventFactory;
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

    /**
     * Unlike Minecraft, placing or updating this block never schedules a fluid tick; only the
     * lava-meets-water hardening check runs.
     */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        m_54696_(level, pos);
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        m_54696_(level, pos);
    }

    /** Lava touching water hardens (a source into obsidian, else cobblestone), the block passing through Forge's fluid event. */
    private boolean m_54696_(Level level, BlockPos pos) {
        if (f_54689_ != Fluids.f_76195_) return true;
        for (Direction d : Direction.values()) {
            if (d == Direction.DOWN || level.m_6425_(pos.m_142300_(d)).m_76152_() != Fluids.f_76193_) continue;
            Block block = level.m_6425_(pos).m_76170_() ? Blocks.f_50080_ : Blocks.f_50652_;
            level.m_46597_(pos, ForgeEventFactory.fireFluidPlaceBlockEvent(level, pos, pos, block.m_49966_()));
            return false;
        }
        return true;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return f_54689_.m_76068_(false);
    }
}
