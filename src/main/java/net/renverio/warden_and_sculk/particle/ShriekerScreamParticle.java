/*
 * Builds the shrieker scream particle. It uses the same seven-frame cycle as the sculk charge
 * particles but a different render type. Only the position reaches the superclass constructor. Its
 * own velocity fields are set to a thousandth of the spawn velocity. The value it scales by 0.125
 * in the constructor then grows by growth on each m_5989_ step while f_107220_ stays false, so the
 * particle's state changes across its steps rather than staying fixed.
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

public class ShriekerScreamParticle extends TextureSheetParticle {

        private final SpriteSet spriteSet;
        /**
         * A fixed 0.0125 added in m_5989_: if it is added on all 70 steps, the total rise is
         * 0.875.
         */
        private final float growth;


        ShriekerScreamParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
            // Velocity is not passed to super; the three fields below are the only place it is
            // set.
            super(world, x, y, z);
            this.m_107250_(0.2F, 0.2F);
            this.growth = 0.0125F;
            // Scaled to a thousandth, e.g. vx 1.0 becomes 0.001, far slower than the tenth used by
            // the other particles.
            this.f_107215_ = vx * 0.001D;
            this.f_107216_ = vy * 0.001D;
            this.f_107217_ = vz * 0.001D;
            this.f_107225_ = 70;
            this.f_107226_ = -0.1F;
            this.f_107219_ = false;
            this.m_108339_(spriteSet);
            // Shrunk to an eighth here, then grows by growth on each step while f_107220_ is
            // false.
            this.f_107663_ *= 0.125F;
            this.spriteSet = spriteSet;
            // f_107231_ is raised by 0.20 over whatever super left there, while f_107204_ on the
            // next line is replaced with 0.20 outright.
            this.f_107231_ += 0.20f;

            this.f_107204_ = 0.20f;
        }

        public ParticleRenderType m_7556_() {
            // f_107432_, not the f_107430_ returned by the sculk charge particles.
            return ParticleRenderType.f_107432_;
        }

        public int m_6355_(float pPartialTick) {
            return 240;
        }

        @Override
        public void m_5989_() {
            super.m_5989_();

            if (!this.f_107220_) {
                // Same frame formula as the sculk charge particles, e.g. f_107224_ 6 gives 3 % 7 +
                // 1 = 4 of 7; growth is added after the frame is picked.
                this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % 7 + 1, 7));
                this.f_107663_ += growth;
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
            // Builds through the only constructor, passing all three speeds and this Provider's
            // shared SpriteSet.
            return new ShriekerScreamParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
