// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.gameevent.vibrations;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.gameevent.PositionSource;

public class VibrationPath {
    private final BlockPos origin;
    private final PositionSource destination;
    private final int arrivalInTicks;

    public VibrationPath(BlockPos origin, PositionSource destination, int arrivalInTicks) {
        this.origin = origin;
        this.destination = destination;
        this.arrivalInTicks = arrivalInTicks;
    }

    public BlockPos m_157947_() {
        return origin;
    }

    public PositionSource m_157948_() {
        return destination;
    }

    public int m_157949_() {
        return arrivalInTicks;
    }
}
