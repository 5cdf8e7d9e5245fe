// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SculkSensorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.vibrations.VibrationListener;

public class SculkSensorBlockEntity extends BlockEntity implements VibrationListener.VibrationListenerConfig {
    private final VibrationListener listener;

    public SculkSensorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SCULK_SENSOR, pos, state);
        this.listener = new VibrationListener(new BlockPositionSource(this.f_58858_), 8, this);
    }

    public VibrationListener getListener() {
        return listener;
    }

    @Override
    public boolean m_142008_(Level level, GameEventListener listener, BlockPos pos, GameEvent event, @Nullable Entity entity) {
        boolean self = (event == GameEvent.f_157794_ || event == GameEvent.f_157797_) && pos.equals(m_58899_());
        // Skips Minecraft's check that the block entity has not been removed.
        return !self && SculkSensorBlock.m_154489_(m_58900_());
    }

    @Override
    public void m_142190_(Level level, GameEventListener listener, GameEvent event, int distance) {
        BlockState state = m_58900_();
        // Minecraft also records the vibration frequency here and derives the power from the
        // distance.
        if (!level.m_5776_() && SculkSensorBlock.m_154489_(state)) SculkSensorBlock.m_154407_(level, f_58858_, state);
    }
}
