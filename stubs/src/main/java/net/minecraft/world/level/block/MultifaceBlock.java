// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MultifaceBlock extends Block {
    private static final VoxelShape[] SHAPES = {Block.m_49796_(0, 0, 0, 16, 1, 16), Block.m_49796_(0, 15, 0, 16, 16, 16),
            Block.m_49796_(0, 0, 0, 16, 16, 1), Block.m_49796_(0, 0, 15, 16, 16, 16), Block.m_49796_(0, 0, 0, 1, 16, 16), Block.m_49796_(15, 0, 0, 16, 16, 16)};

    public MultifaceBlock(Properties properties) {
        super(properties);
        BlockState state = m_49966_();
        for (BooleanProperty p : PipeBlock.f_55154_.values()) state = state.m_61124_(p, false);
        m_49959_(state);
    }

    public static BooleanProperty m_153933_(Direction direction) {
        return PipeBlock.f_55154_.get(direction);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        for (BooleanProperty p : PipeBlock.f_55154_.values()) builder.m_61104_(p);
    }

    private static boolean hasFace(BlockState state, Direction direction) {
        return state.m_61138_(m_153933_(direction)) && state.m_61143_(m_153933_(direction));
    }

    private static boolean hasAnyFace(BlockState state) {
        for (Direction d : Direction.values()) if (hasFace(state, d)) return true;
        return false;
    }

    public static boolean m_153829_(BlockGetter level, Direction direction, BlockPos pos, BlockState state) {
        return state.m_60783_(level, pos, direction.m_122424_());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        boolean any = false;
        for (Direction d : Direction.values()) {
            if (hasFace(state, d)) {
                BlockPos attach = pos.m_142300_(d);
                if (!m_153829_(level, d, attach, level.m_8055_(attach))) return false;
                any = true;
            }
        }
        return any;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.m_83040_();
        for (Direction d : Direction.values()) if (hasFace(state, d)) shape = Shapes.m_83124_(shape, SHAPES[d.ordinal()]);
        return shape;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (!hasAnyFace(state)) return Blocks.f_50016_.m_49966_();
        if (hasFace(state, direction) && !m_153829_(level, direction, neighborPos, neighborState)) {
            BlockState removed = state.m_61124_(m_153933_(direction), false);
            // When the last face is removed, a state whose f_61362_ property is true becomes water
            // here, while the game's own block becomes air in that case.
            return hasAnyFace(removed) ? removed : (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_());
        }
        return state;
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        for (Direction d : Direction.values()) if (!hasFace(state, d)) return true;
        return false;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState current = context.m_43725_().m_8055_(context.m_8083_());
        for (Direction d : context.m_6232_()) {
            BlockState s = m_153940_(current, context.m_43725_(), context.m_8083_(), d);
            if (s != null) return s;
        }
        return null;
    }

    @Nullable
    public BlockState m_153940_(BlockState current, BlockGetter level, BlockPos pos, Direction direction) {
        BlockState state;
        if (current.m_60713_(this)) {
            if (hasFace(current, direction)) return null;
            state = current;
        } else if (m_49966_().m_61138_(BlockStateProperties.f_61362_) && current.m_60819_().m_76170_() && current.m_60819_().m_192917_(Fluids.f_76193_)) {
            state = m_49966_().m_61124_(BlockStateProperties.f_61362_, true);
        } else {
            state = m_49966_();
        }
        BlockPos attach = pos.m_142300_(direction);
        return m_153829_(level, direction, attach, level.m_8055_(attach)) ? state.m_61124_(m_153933_(direction), true) : null;
    }

    public boolean m_153873_(BlockState state, LevelAccessor level, BlockPos pos, Direction face, Random random, boolean postProcess) {
        List<Direction> dirs = new ArrayList<>(List.of(Direction.values()));
        Collections.shuffle(dirs, random);
        for (Direction d : dirs) if (spread(state, level, pos, face, d, postProcess)) return true;
        return false;
    }

    private boolean spread(BlockState state, LevelAccessor level, BlockPos pos, Direction face, Direction toward, boolean postProcess) {
        if (toward.m_122434_() == face.m_122434_() || !hasFace(state, face) || hasFace(state, toward)) return false;
        if (canSpreadTo(level, pos, toward)) return spreadTo(level, pos, toward, postProcess);
        BlockPos side = pos.m_142300_(toward);
        if (canSpreadTo(level, side, face)) return spreadTo(level, side, face, postProcess);
        BlockPos corner = side.m_142300_(face);
        return canSpreadTo(level, corner, toward.m_122424_()) && spreadTo(level, corner, toward.m_122424_(), postProcess);
    }

    private boolean canSpreadTo(LevelAccessor level, BlockPos pos, Direction direction) {
        BlockState s = level.m_8055_(pos);
        boolean into = s.m_60795_() || s.m_60713_(this) || s.m_60713_(Blocks.f_49990_) && s.m_60819_().m_76170_();
        return into && m_153940_(s, level, pos, direction) != null;
    }

    private boolean spreadTo(LevelAccessor level, BlockPos pos, Direction direction, boolean postProcess) {
        BlockState s = m_153940_(level.m_8055_(pos), level, pos, direction);
        if (s == null) return false;
        if (postProcess) level.m_46865_(pos).m_8113_(pos);
        return level.m_7731_(pos, s, 2);
    }
}
