/*
 * Defines a multiface vine block that can also hold water. It adds the WATERLOGGED property to the
 * inherited face properties and starts it false. The neighbour-update and fluid-state hooks treat
 * a waterlogged vine as containing Fluids.f_76193_. Static helpers read per-direction face
 * properties, which come from the shared PipeBlock map.
 */
package net.renverio.warden_and_sculk.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class SculkVine extends MultifaceBlock implements SimpleWaterloggedBlock {
    private static final BooleanProperty WATERLOGGED;
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION;

    public SculkVine(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // Placed vines start dry; setting WATERLOGGED here only works because m_7926_ adds it to
        // the state definition.
        this.m_49959_(this.m_49966_().m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Calling super first keeps the parent's per-face properties; WATERLOGGED is appended on
        // top of them.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(WATERLOGGED);
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        if (pState.m_61143_(WATERLOGGED)) {
            // While waterlogged, every neighbour change schedules a tick for Fluids.f_76193_ here,
            // with the delay from its m_6718_, before the parent computes the updated state.
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    public static boolean hasFace(BlockState state, Direction direction) {
        BooleanProperty booleanproperty = m_153933_(direction);
        // m_61138_ is checked before the value is read, so a state that lacks this direction's
        // property yields false.
        return state.m_61138_(booleanproperty) && state.m_61143_(booleanproperty);
    }

    public static BooleanProperty getPropertyFor(Direction side) {
        return PROPERTY_BY_DIRECTION.get(side);
    }

    public boolean m_6864_(BlockState pState, BlockPlaceContext pUseContext) {
        // Returns true whenever the held item is not the SCULK_VINES item; only when it is does
        // the parent's rule decide.
        return !pUseContext.m_43722_().m_150930_(ModBlocks.SCULK_VINES.get().m_5456_()) || super.m_6864_(pState, pUseContext);
    }

    public FluidState m_5888_(BlockState pState) {
        // A waterlogged vine reports a Fluids.f_76193_ fluid state built with false; otherwise the
        // parent's fluid state is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    public boolean m_7420_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // The result depends only on the state's fluid state, via m_76178_, not on the level or
        // position.
        return pState.m_60819_().m_76178_();
    }

    static {
        WATERLOGGED = BlockStateProperties.f_61362_;
        // Both fields reuse library property objects, so getPropertyFor returns the same instances
        // that PipeBlock keys by direction.
        PROPERTY_BY_DIRECTION = PipeBlock.f_55154_;
    }
}
