/*
 * Client-only particle, as the class-level @OnlyIn marks it, that takes a tenth of its spawn
 * speeds and cycles through seven frames of its sprite set as field_70546_d rises. Provider hands
 * each new particle the sprite set it stored.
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
public class SculkChargeParticle extends SpriteTexturedParticle {
    private final IAnimatedSprite spriteSet;

    SculkChargeParticle(ClientWorld world, double x, double y, double z, double vx, double vy, double vz, IAnimatedSprite spriteSet) {
        super(world, x, y, z, vx, vy, vz);
        this.func_187115_a(0.2F, 0.2F);
        // Each of the three fields gets a tenth of its input, so vy = 0.2 becomes 0.02.
        this.field_187129_i = vx * 0.1;
        this.field_187130_j = vy * 0.1;
        this.field_187131_k = vz * 0.1;
        this.field_70547_e = 14;
        this.field_70545_g = -0.1F;
        this.field_190017_n = false;
        this.func_217566_b(spriteSet);
        // This scales the value left by the superclass and the earlier steps by 0.8 instead of
        // replacing it.
        this.field_70544_f *= 0.8F;
        this.spriteSet = spriteSet;
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }

    /**
     * Returns 240 for any partial tick, without reading the world.
     */
    public int func_189214_a(float pPartialTick) {
        return 240;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // The frame is left alone once field_187133_m is true after the superclass update.
        if (!this.field_187133_m) {
            // For field_70546_d = 3, 3 / 2 = 1 and 1 % 7 + 1 = 2, so frame 2 of 7 is shown.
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
            return new SculkChargeParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
