// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.gameevent.vibrations;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.PositionSource;

public class VibrationListener implements GameEventListener {
    protected final PositionSource f_157887_;
    protected final int f_157888_;
    protected final VibrationListenerConfig f_157889_;
    protected Optional<GameEvent> f_157890_ = Optional.empty();
    protected int f_157891_;
    protected int f_157892_;

    public VibrationListener(PositionSource source, int range, VibrationListenerConfig config) {
        this.f_157887_ = source;
        this.f_157888_ = range;
        this.f_157889_ = config;
    }

    public void m_157898_(Level level) {
        if (f_157890_.isPresent() && --f_157892_ <= 0) {
            f_157892_ = 0;
            f_157889_.m_142190_(level, this, f_157890_.get(), f_157891_);
            f_157890_ = Optional.empty();
        }
    }

    @Override
    public PositionSource m_142460_() {
        return f_157887_;
    }

    @Override
    public int m_142078_() {
        return f_157888_;
    }

    @Override
    public boolean m_142721_(Level level, GameEvent event, @Nullable Entity entity, BlockPos pos) {
        if (f_157890_.isPresent()) return false;
        Optional<BlockPos> at = f_157887_.m_142502_(level);
        // Unlike the game, no check here drops events blocked by vibration-occluding blocks
        // between source and listener, or coming from sneaking or vibration-dampening entities.
        if (at.isEmpty() || !f_157889_.m_142008_(level, this, pos, event, entity)) return false;
        f_157890_ = Optional.of(event);
        f_157891_ = (int) Math.floor(Math.sqrt(pos.m_123331_(at.get())));
        f_157892_ = f_157891_;
        if (level instanceof ServerLevel server) server.m_143283_(new VibrationPath(pos, f_157887_, f_157892_));
        return true;
    }

    public interface VibrationListenerConfig {
        boolean m_142008_(Level level, GameEventListener listener, BlockPos pos, GameEvent event, @Nullable Entity entity);

        void m_142190_(Level level, GameEventListener listener, GameEvent event, int distance);
    }
}
