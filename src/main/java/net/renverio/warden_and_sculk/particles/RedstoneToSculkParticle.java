/*
 * Client particle that starts at a tenth of its spawn speeds and, on each update, picks one of
 * seven frames from its sprite set using field_70546_d. The nested Provider passes its stored
 * IAnimatedSprite to every particle it creates.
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

public class RedstoneToSculkParticle extends SpriteTexturedParticle {
    private final IAnimatedSprite spriteSet;

    RedstoneToSculkParticle(ClientWorld world, double x, double y, double z, double vx, double vy, double vz, IAnimatedSprite spriteSet) {
        super(world, x, y, z, vx, vy, vz);
        this.func_187115_a(0.2F, 0.2F);
        // The three fields get a tenth of vx, vy and vz, so vx = 0.5 gives 0.05.
        this.field_187129_i = vx * 0.1;
        this.field_187130_j = vy * 0.1;
        this.field_187131_k = vz * 0.1;
        // 14 gives two values of field_70546_d for each of the seven frames used in func_189213_a.
        this.field_70547_e = 14;
        this.field_70545_g = -0.1F;
        this.field_190017_n = false;
        this.func_217566_b(spriteSet);
        // This multiplies rather than assigns, so it keeps 80% of the value set before this line.
        this.field_70544_f *= 0.8F;
        this.spriteSet = spriteSet;
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }

    public int func_189214_a(float pPartialTick) {
        return 240;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        if (!this.field_187133_m) {
            // With integer division, field_70546_d = 9 gives 4 % 7 + 1 = 5; from 14 the index
            // wraps back to 1, so it stays within 1 to 7.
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
            return new RedstoneToSculkParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
