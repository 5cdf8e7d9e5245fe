/*
 * Client-only holder for CompassWobble, which eases a compass rotation toward a target value once
 * per game-time value, using a damped velocity so the needle overshoots and settles.
 */
package net.renverio.warden_and_sculk.item;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModItemProperties extends ItemProperties {

    // Eases the compass needle toward a target rotation with some wobble
    @OnlyIn(Dist.CLIENT)
    public static class CompassWobble {
        public double rotation;
        private double deltaRotation;
        private long lastUpdateTick;

        /**
         * Callers test this first so that update runs at most once per game-time value.
         */
        public boolean shouldUpdate(long pGameTime) {
            return this.lastUpdateTick != pGameTime;
        }

        public void update(long pGameTime, double pWobbleAmount) {
            this.lastUpdateTick = pGameTime;
            double d0 = pWobbleAmount - this.rotation;
            d0 = Mth.m_14109_(d0 + 0.5D, 1.0D) - 0.5D;
            // Adds 10% of the wrapped offset to the velocity, then damps the velocity by 0.8. From
            // rest with an offset of 0.5, the delta becomes 0.05, then 0.04.
            this.deltaRotation += d0 * 0.1D;
            this.deltaRotation *= 0.8D;
            this.rotation = Mth.m_14109_(this.rotation + this.deltaRotation, 1.0D);
        }
    }
}
