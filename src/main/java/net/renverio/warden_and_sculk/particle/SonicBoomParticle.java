/*
 * Builds the sonic boom particle. It cycles through sixteen frames and carries fixed yaw and pitch
 * values. The package-level constructor takes yaw and pitch and sets everything else. The public
 * eight-argument constructor delegates to it with both set to 0. Provider uses that one, so
 * particles it creates have yaw and pitch of 0. Unlike the other particles, f_107663_ is assigned
 * 1.5 directly, and all three colour values share one random number.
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
public class SonicBoomParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    /**
     * Final, so yaw and pitch can only be set through the ten-argument constructor.
     */
    public final float yaw;
    public final float pitch;

    SonicBoomParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float yaw, float pitch) {
        super(world, x, y, z, vx, vy, vz);
        this.m_107250_(0.4F, 0.4F);
        this.f_107215_ = vx * 0.1D;
        this.f_107216_ = vy * 0.1D;
        // Each axis keeps a tenth of the spawn velocity.
        this.f_107217_ = vz * 0.1D;
        // Random grey tint shared by all three color channels
        this.f_107227_ = this.f_107223_.nextFloat() * 0.6F + 0.4F;
        // f_107227_ lies in [0.4, 1.0), e.g. nextFloat 0.5 gives 0.7, and that same value is
        // copied to both other channels.
        this.f_107228_ = f_107227_;
        this.f_107229_ = f_107227_;
        // Assigned outright instead of scaled after m_108339_ as the other particles do.
        this.f_107663_ = 1.5F;
        // 32 is 2 × 16, one full pass through the sixteen frames at two steps per frame.
        this.f_107225_ = 32;
        // 0 here, where the other particles use -0.1.
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.m_108339_(spriteSet);
        this.spriteSet = spriteSet;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public SonicBoomParticle(ClientLevel pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprite) {
        // Delegates with yaw and pitch fixed at 0.
        this(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, sprite, 0.0f, 0.0f);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    public int m_6355_(float pPartialTick) {
        return 240;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        if (!this.f_107220_) {
            // The frame is f_107224_/2 % 16 + 1 of 16: 31 gives 15 + 1 = 16 and 32 wraps to 0 + 1
            // = 1.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_/2 % 16+1, 16));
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
            // Uses the eight-argument constructor, so yaw and pitch are always 0 for particles
            // from this Provider.
            return new SonicBoomParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
