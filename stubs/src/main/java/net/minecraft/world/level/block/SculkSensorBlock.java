// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SculkSensorBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class SculkSensorBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public SculkSensorBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_155999_, SculkSensorPhase.INACTIVE).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers only phase and waterlogging, unlike Minecraft's sensor, whose states also
        // carry a redstone power level.
        builder.m_61104_(BlockStateProperties.f_155999_, BlockStateProperties.f_61362_);
    }

    public static boolean m_154489_(BlockState state) {
        return state.m_61143_(BlockStateProperties.f_155999_) == SculkSensorPhase.INACTIVE;
    }

    public static void m_154407_(Level level, BlockPos pos, BlockState state) {
        // Sets only the phase before scheduling the 40-tick return; Minecraft's version also
        // stores the power level, updates neighbours and plays a sound.
        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_155999_, SculkSensorPhase.ACTIVE), 3);
        level.m_186460_(pos, state.m_60734_(), 40);
    }

    @Override
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        SculkSensorPhase phase = state.m_61143_(BlockStateProperties.f_155999_);
        if (phase == SculkSensorPhase.ACTIVE) {
            // Minecraft also resets the power and updates neighbours when entering cooldown.
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_155999_, SculkSensorPhase.COOLDOWN), 3);
            level.m_186460_(pos, state.m_60734_(), 1);
        } else if (phase == SculkSensorPhase.COOLDOWN) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_155999_, SculkSensorPhase.INACTIVE), 3);
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(BlockStateProperties.f_61362_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SculkSensorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : m_152132_(type, BlockEntityType.SCULK_SENSOR, (l, p, s, be) -> be.getListener().m_157898_(l));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> GameEventListener m_142226_(Level level, T blockEntity) {
        return blockEntity instanceof SculkSensorBlockEntity s ? s.getListener() : null;
    }
}
