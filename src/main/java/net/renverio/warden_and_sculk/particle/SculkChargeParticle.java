/*
 * Builds a client-only textured particle that cycles through a seven-frame sprite set. Its
 * Provider holds one SpriteSet and builds one particle per spawn, passing that set along. The
 * constructor cuts the spawn velocity to a tenth and keeps the set. Each m_5989_ call runs the
 * superclass step first, then, unless f_107220_ is true, picks a frame from f_107224_.
 */
package net.renverio.warden_and_sculk.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SculkChargeParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    SculkChargeParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z, vx, vy, vz);
        this.m_107250_(0.2F, 0.2F);
        // Velocity is scaled to a tenth on each axis, e.g. vx 0.5 becomes 0.05.
        this.f_107215_ = vx * 0.1D;
        this.f_107216_ = vy * 0.1D;
        this.f_107217_ = vz * 0.1D;
        // 14 is 2 × 7, the number of steps m_5989_ takes to run once through the seven frames.
        this.f_107225_ = 14;
        this.f_107226_ = -0.1F;
        this.f_107219_ = false;
        // The same set is also kept in spriteSet because m_5989_ picks frames from it later.
        this.m_108339_(spriteSet);
        this.f_107663_ *= 0.8F;
        this.spriteSet = spriteSet;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    /**
     * Returns 240 whatever pPartialTick is.
     */
    public int m_6355_(float pPartialTick) {
        return 240;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Checked after super.m_5989_(), so no frame is picked on a step where f_107220_ has just
        // turned true.
        if (!this.f_107220_) {
            // The frame is f_107224_/2 % 7 + 1 of 7, so each frame lasts two steps: 0 or 1 gives
            // 1, 13 gives 6 % 7 + 1 = 7, and 14 gives 7 % 7 + 1 = 1 again.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_/2 % 7+1, 7));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Provider(SpriteSet pSprites) {
            this.sprite = pSprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Each spawn gets a new particle, but all of them share the one SpriteSet this
            // Provider was built with.
            return new SculkChargeParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
