/*
 * Builds the client-only "pop" counterpart of the sculk charge particle. The velocity scaling,
 * frame formula and Provider wiring match that class. The one difference is that f_107225_ is 28
 * instead of 14. The constructor keeps the sprite set so that each m_5989_ call, after the
 * superclass step and only while f_107220_ is false, can choose a frame from f_107224_.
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
public class SculkChargePopParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    SculkChargePopParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z, vx, vy, vz);
        this.m_107250_(0.2F, 0.2F);
        // Each axis keeps a tenth of the spawn velocity, so vy 0.3 becomes 0.03.
        this.f_107215_ = vx * 0.1D;
        this.f_107216_ = vy * 0.1D;
        this.f_107217_ = vz * 0.1D;
        // 28 is 4 × 7, the number of steps for two full passes through the seven frames at two
        // steps per frame.
        this.f_107225_ = 28;
        this.f_107226_ = -0.1F;
        this.f_107219_ = false;
        // The set is stored in spriteSet as well, because m_5989_ uses it on every step for the
        // next frame.
        this.m_108339_(spriteSet);
        this.f_107663_ *= 0.8F;
        this.spriteSet = spriteSet;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    /**
     * A constant 240; pPartialTick is not used.
     */
    public int m_6355_(float pPartialTick) {
        return 240;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Runs after the superclass step, so a frame is chosen only while f_107220_ is still
        // false.
        if (!this.f_107220_) {
            // With f_107224_ 9 the frame is 4 % 7 + 1 = 5 of 7; from 14 to 27 the cycle repeats,
            // since 14/2 % 7 = 0.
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
            // Every particle made by this Provider shares the SpriteSet it holds.
            return new SculkChargePopParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
