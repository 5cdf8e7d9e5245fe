/*
 * Client-only particle that takes a tenth of its spawn speeds, sets field_70547_e to 28 and cycles
 * through seven sprite frames as field_70546_d rises. The nested Provider builds each one with the
 * sprite set it stored.
 */
package net.renverio.warden_and_sculk.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SculkChargePopParticle extends SpriteTexturedParticle {
    private final IAnimatedSprite spriteSet;

    SculkChargePopParticle(ClientWorld pLevel, double pXCoord, double pYCoord, double pZCoord, double pXSpeed, double pYSpeed, double pZSpeed, IAnimatedSprite pSprites) {
        super(pLevel, pXCoord, pYCoord, pZCoord, pXSpeed, pYSpeed, pZSpeed);
        this.func_187115_a(0.2F, 0.2F);
        // Each field gets a tenth of its spawn speed, so pZSpeed = -1.0 becomes -0.1.
        this.field_187129_i = pXSpeed * 0.1;
        this.field_187130_j = pYSpeed * 0.1;
        this.field_187131_k = pZSpeed * 0.1;
        // At two values of field_70546_d per frame, 28 values cover frames 1 to 7 twice, since 28
        // / 2 = 14 = 2 × 7.
        this.field_70547_e = 28;
        this.field_70545_g = -0.1F;
        this.field_190017_n = false;
        this.func_217566_b(pSprites);
        // This multiplies the existing value by 0.8 rather than setting it.
        this.field_70544_f *= 0.8F;
        this.spriteSet = pSprites;
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }

    public int func_189214_a(float pPartialTick) {
        //Full brightness, so the particle is unaffected by lighting
        return 240;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // The frame only advances while field_187133_m is still false after the superclass update.
        if (!this.field_187133_m) {
            // For field_70546_d = 20, 20 / 2 = 10 and 10 % 7 = 3, so frame 4 of 7 is shown.
            this.func_217567_a(this.spriteSet.func_217591_a(this.field_70546_d / 2 % 7 + 1, 7));
        }

    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprite;

        public Provider(IAnimatedSprite pSprites) {
            this.sprite = pSprites;
        }

        @Override
        public Particle func_199234_a(BasicParticleType pType, ClientWorld pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SculkChargePopParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
