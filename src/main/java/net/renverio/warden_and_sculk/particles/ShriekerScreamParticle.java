/*
 * Client particle that keeps a thousandth of its spawn speeds, sets field_70547_e to 70 and, on
 * each update, adds a fixed growth to field_70544_f while cycling through seven sprite frames.
 * Provider builds each one with its stored sprite set.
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

public class ShriekerScreamParticle extends SpriteTexturedParticle {
    private final IAnimatedSprite spriteSet;
    /**
     * A fixed step of 0.0125 added to field_70544_f on each update that is not skipped.
     */
    private final float growth;

    ShriekerScreamParticle(ClientWorld world, double x, double y, double z, double vx, double vy, double vz, IAnimatedSprite spriteSet) {
        // Uses the superclass constructor that takes only a position; the speeds are applied by
        // the lines below.
        super(world, x, y, z);
        this.func_187115_a(0.2F, 0.2F);
        this.growth = 0.0125f;
        // The particle keeps a thousandth of each speed, not a tenth as in the other particles, so
        // vx = 2.0 becomes 0.002.
        this.field_187129_i = vx * 0.001;
        this.field_187130_j = vy * 0.001;
        this.field_187131_k = vz * 0.001;
        this.field_70547_e = 70;
        this.field_70545_g = -0.1F;
        this.field_190017_n = false;


        this.func_217566_b(spriteSet);
        // After this scaling by 0.125, every update adds growth (0.0125). Seventy such additions
        // would add 0.875.
        this.field_70544_f *= 0.125F;

        this.spriteSet = spriteSet;

        this.field_190014_F += 0.2f;
        this.field_190015_G = 0.2f;
    }

    public IParticleRenderType func_217558_b() {
        // Returns field_217604_d, while the sculk charge particles return field_217602_b.
        return IParticleRenderType.field_217604_d;
    }

    public int func_189214_a(float pPartialTick) {
        return 240;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        if (!this.field_187133_m) {
            // Across 70 values of field_70546_d, at two per frame, the sequence 1 to 7 repeats
            // five times, since 35 = 5 × 7.
            this.func_217567_a(this.spriteSet.func_217591_a(this.field_70546_d / 2 % 7 + 1, 7));
            // Growth and frame changes both stop once field_187133_m is true.
            this.field_70544_f += this.growth;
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
            return new ShriekerScreamParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
