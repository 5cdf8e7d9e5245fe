/*
 * Client particle set up like SculkSensorVibrationParticle: a tenth of its spawn speeds,
 * field_70545_g at zero, field_70544_f eight times larger and seven sprite frames cycled by
 * field_70546_d. Unlike it, this one returns field_217604_d from func_217558_b. Provider calls the
 * public constructor, which fixes yaw and pitch at 0.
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

public class SonicBoomParticle extends SpriteTexturedParticle {
    private final IAnimatedSprite spriteSet;


    /**
     * Set once in the constructor and never changed; it is zero for every particle built through
     * Provider.
     */
    public final float yaw;
    public final float pitch;

    SonicBoomParticle(ClientWorld world, double x, double y, double z, double vx, double vy, double vz, IAnimatedSprite spriteSet, float yaw, float pitch) {
        super(world, x, y, z, vx, vy, vz);
        this.func_187115_a(0.4F, 0.4F);
        this.field_187129_i = vx * 0.1;
        this.field_187130_j = vy * 0.1;
        this.field_187131_k = vz * 0.1;
        this.field_70547_e = 14;
        this.field_70545_g = 0.f;
        this.field_190017_n = false;
        this.func_217566_b(spriteSet);
        // This multiplies the existing value by 8, so a value of 0.1 would become 0.8.
        this.field_70544_f *= 8.f;
        this.spriteSet = spriteSet;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /**
     * Delegates with a yaw and pitch of 0, so its argument list fits what Provider passes.
     */
    public SonicBoomParticle(ClientWorld pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprite) {
        this(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, sprite, 0.f, 0.f);
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217604_d;
    }

    /**
     * Returns the constant 240 whatever pPartialTick is.
     */
    public int func_189214_a(float pPartialTick) {
        return 240;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        if (!this.field_187133_m) {
            // For field_70546_d = 6, 6 / 2 = 3 and 3 % 7 + 1 = 4, so frame 4 of 7 is shown.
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
            return new SonicBoomParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
