// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface GameEventListener {
    PositionSource m_142460_();

    int m_142078_();

    boolean m_142721_(Level level, GameEvent event, @Nullable Entity entity, BlockPos pos);
}
