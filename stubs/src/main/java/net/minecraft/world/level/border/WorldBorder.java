// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.999997E7D;

    public boolean m_61935_(AABB box) {
        double half = size / 2.0D;
        return box.f_82291_ > centerX - half && box.f_82288_ < centerX + half && box.f_82293_ > centerZ - half && box.f_82290_ < centerZ + half;
    }

    /**
     * Size and centre changes notify no listeners here, unlike the game.
     */
    public void m_61917_(double size) {
        this.size = size;
    }

    public void m_61949_(double x, double z) {
        this.centerX = x;
        this.centerZ = z;
    }
}
