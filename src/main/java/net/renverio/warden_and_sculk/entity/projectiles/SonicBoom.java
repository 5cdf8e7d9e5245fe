/*
 * Implements a sonic-boom projectile that flies without gravity, leaves a particle trail and is
 * removed after 100 ticks of life. Each tick runs the base entity tick, tests for a hit, counts
 * life and then moves. The new motion is the current motion plus the power vector, scaled by 0.95.
 * On a hit it deals 14 damage and a push to the struck entity, and also to living entities near
 * the impact that pass the filter. It keeps its own power fields, which are saved and loaded under
 * "power".
 */
package net.renverio.warden_and_sculk.entity.projectiles;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.BatEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.IPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.network.NetworkHooks;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.particles.ModParticleTypes;

public class SonicBoom extends DamagingProjectileEntity {

    /**
     * These hide the parent's fields of the same names. Tick, save and load all use these copies.
     */
    public double field_70232_b;
    public double field_70233_c;
    public double field_70230_d;

    /**
     * Ticks lived. It is reset by the motion-setter override and by startFalling, and reaching 100
     * removes the entity.
     */
    private int life;
    protected boolean inGround;
    protected int inGroundTime;


    /**
     * Filter for the area damage on impact. It passes entities for which func_70089_S holds,
     * except monsters, bats and Wardens.
     */
    public static final Predicate<Entity> field_213690_b = (p_213688_0_) ->
            p_213688_0_.func_70089_S() && !(p_213688_0_ instanceof MonsterEntity) && !(p_213688_0_ instanceof BatEntity) && !(p_213688_0_ instanceof Warden);


    /**
     * Saved only when non-null. Outside loading, nothing in this class assigns it.
     */
    @Nullable
    private BlockState lastState;

    public SonicBoom(EntityType<SonicBoom> p_i48558_1_, World p_i48558_2_) {
        super(p_i48558_1_, p_i48558_2_);
    }

    @OnlyIn(Dist.CLIENT)
    public SonicBoom(World p_i241886_1_, LivingEntity p_i241886_2_, double p_i241886_3_, double p_i241886_5_, double p_i241886_7_) {
        // The parent's constructor fills its own power fields, and these lines copy them into the
        // hiding ones that tick uses.
        super(ModEntityTypes.SONIC_BOOM.get(), p_i241886_2_, p_i241886_3_, p_i241886_5_, p_i241886_7_, p_i241886_1_);
        // The parent set its own power fields, which this class's fields hide.
        this.field_70232_b = super.field_70232_b;
        this.field_70233_c = super.field_70233_c;
        this.field_70230_d = super.field_70230_d;
    }

    public SonicBoom(World level, Entity p_i50238_1_) {
        this(ModEntityTypes.SONIC_BOOM.get(), level);
        this.func_212361_a(p_i50238_1_);
        this.func_70101_b(p_i50238_1_.field_70177_z, p_i50238_1_.field_70125_A);
        // Spawns beside the shooter along its yaw, offset by half of func_213311_cf() plus 1. For
        // a value of 0.9 the offset is 0.95: at yaw 0 that gives z + 0.95, and at yaw 90 it gives
        // x − 0.95. Height is func_226280_cw_ minus 0.1.
        this.func_70107_b(p_i50238_1_.func_226277_ct_() - (double) (p_i50238_1_.func_213311_cf() + 1.0F) * 0.5D * (double) MathHelper.func_76126_a(p_i50238_1_.field_70177_z * ((float) Math.PI / 180F)), p_i50238_1_.func_226280_cw_() - (double) 0.1F, p_i50238_1_.func_226281_cx_() + (double) (p_i50238_1_.func_213311_cf() + 1.0F) * 0.5D * (double) MathHelper.func_76134_b(p_i50238_1_.field_70177_z * ((float) Math.PI / 180F)));
    }

    protected void func_70227_a(RayTraceResult p_70227_1_) {
        super.func_70227_a(p_70227_1_);
        // Damage and pushes happen only when the level's field_72995_K flag is false.
        if (!this.field_70170_p.field_72995_K) {
            Entity entity = this.func_234616_v_();

            // Each living entity found in a 1.25 margin around the boom's box that passes the
            // filter takes 14 damage.
            for (LivingEntity livingentity : this.field_70170_p.func_175647_a(LivingEntity.class, this.func_174813_aQ().func_186662_g(1.25D), field_213690_b)) {
                livingentity.func_70097_a(DamageSource.func_76354_b(livingentity, entity), 14.0F);
                
                // The push uses the horizontal part of the motion scaled to length 1.2. For motion
                // (3, 1, 4) that gives (0.72, 0, 0.96), with 0.3 added upward. The length check
                // skips the push when the motion is purely vertical.
                Vector3d Vector3d = this.func_213322_ci().func_216372_d(1.0D, 0.0D, 1.0D).func_72432_b().func_186678_a(1.2D);
                if (Vector3d.func_189985_c() > 0.0D) {
                    livingentity.func_70024_g(Vector3d.field_72450_a, 0.3, Vector3d.field_72449_c);
                }

                // func_174815_a runs only when the owner is a living entity.
                if (entity instanceof LivingEntity) {
                    func_174815_a((LivingEntity)entity, livingentity);
                }
            }

        }
    }

    protected void func_213868_a(EntityRayTraceResult p_213868_1_) {
        if (!this.field_70170_p.field_72995_K) {

            Entity entity = p_213868_1_.func_216348_a();
            Entity owner = this.func_234616_v_();

            entity.func_70097_a(DamageSource.func_76354_b(entity, owner), 14);

            Vector3d Vector3d = this.func_213322_ci().func_216372_d(1.0D, 0.0D, 1.0D).func_72432_b().func_186678_a(1.2D);
            if (Vector3d.func_189985_c() > 0.0D) {
                // A direct hit pushes upward with 0.35, more than the 0.3 used for the area
                // damage.
                entity.func_70024_g(Vector3d.field_72450_a, 0.35, Vector3d.field_72449_c);
            }

            if (owner instanceof LivingEntity) {
                func_174815_a((LivingEntity)owner, entity);
            }

        }
    }

    protected boolean func_230298_a_(Entity p_230298_1_) {
        // Wardens are never hit directly, just as the area filter skips them.
        return super.func_230298_a_(p_230298_1_) && !(p_230298_1_ instanceof Warden);
    }


    private boolean shouldFall() {
        // Because this returns false, the move override never calls startFalling.
        return false;
    }

    protected float func_82341_c() {
        // The per-tick scale applied to motion plus power in tick.
        return 0.95f;
    }

    protected boolean func_184564_k() {
        return false;
    }

    public void func_70016_h(double p_70016_1_, double p_70016_3_, double p_70016_5_) {
        super.func_70016_h(p_70016_1_, p_70016_3_, p_70016_5_);
        // Each call of this override restarts the 100-tick life count.
        this.life = 0;
    }

    public boolean func_70075_an() {
        return false;
    }

    @Nullable
    protected EntityRayTraceResult findHitEntity(Vector3d p_213866_1_, Vector3d p_213866_2_) {
        // Searches along the path from the first point to the second, in a box swept by the
        // current motion plus 1, using the same hit test as func_230298_a_.
        return ProjectileHelper.func_221269_a(this.field_70170_p, this, p_213866_1_, p_213866_2_, this.func_174813_aQ().func_216361_a(this.func_213322_ci()).func_186662_g(1.0D), this::func_230298_a_);
    }
    
    protected void tickDespawn() {
        ++this.life;
        // 100 ticks is about 5 seconds at 20 ticks per second.
        if (this.life >= 100) {
            this.func_70106_y();
        }
    }

    @SuppressWarnings("deprecation")
    protected void func_70088_a() {
    }

    public void func_70071_h_() {
        Entity entity = this.func_234616_v_();
        // Runs when the level flag is set, or when the owner is null or not flagged and this
        // position passes func_175667_e. Otherwise the boom removes itself.
        if (this.field_70170_p.field_72995_K || (entity == null || !entity.field_70128_L) && this.field_70170_p.func_175667_e(this.func_233580_cy_())) {
            // Only the entity's base tick: the parent's tick would move the boom a second time.
            this.func_70030_z();
            if (this.func_184564_k()) {
                this.func_70015_d(1);
            }

            RayTraceResult raytraceresult = ProjectileHelper.func_234618_a_(this, this::func_230298_a_);
            // A Forge handler that cancels the impact event skips the hit handling, but flight
            // continues.
            if (raytraceresult.func_216346_c() != RayTraceResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, raytraceresult)) {
                this.func_70227_a(raytraceresult);
            }

            this.tickDespawn();

            this.func_145775_I();
            // The next position uses this tick's motion. The motion updated below only takes
            // effect next tick.
            Vector3d Vector3d = this.func_213322_ci();
            double d0 = this.func_226277_ct_() + Vector3d.field_72450_a;
            double d1 = this.func_226278_cu_() + Vector3d.field_72448_b;
            double d2 = this.func_226281_cx_() + Vector3d.field_72449_c;

            ProjectileHelper.func_188803_a(this, 0.2F);
            float f = this.func_82341_c();

            // For motion (1, 0, 0) and power (0.1, 0, 0), the new motion is (1.1, 0, 0) × 0.95 =
            // (1.045, 0, 0).
            this.func_213317_d(Vector3d.func_72441_c(this.field_70232_b, this.field_70233_c, this.field_70230_d).func_186678_a((double) f));

            // The particle spawns at the next position, 0.5 higher.
            this.field_70170_p.func_195594_a(this.func_195057_f(), d0, d1 + 0.5D, d2, 0.0D, 0.0D, 0.0D);

            this.func_70107_b(d0, d1, d2);
        } else {
            this.func_70106_y();
        }

    }

    private void startFalling() {
        this.inGround = false;
        Vector3d Vector3d = this.func_213322_ci();
        // Each axis of the motion is multiplied by its own random factor below 0.1, which almost
        // stops the boom.
        this.func_213317_d(Vector3d.func_216372_d(this.field_70146_Z.nextFloat() * 0.1F, this.field_70146_Z.nextFloat() * 0.1F, this.field_70146_Z.nextFloat() * 0.1F));
        this.life = 0;
    }

    public void func_213315_a(MoverType p_213315_1_, Vector3d p_213315_2_) {
        super.func_213315_a(p_213315_1_, p_213315_2_);
        if (p_213315_1_ != MoverType.SELF && this.shouldFall()) {
            this.startFalling();
        }

    }

    public boolean isNoPhysics() {
        return this.field_70145_X;
    }

    protected IParticleData func_195057_f() {
        return ModParticleTypes.SONIC_BOOM_PARTICLE.get();
    }

    public void func_213281_b(CompoundNBT p_213281_1_) {
        super.func_213281_b(p_213281_1_);
        // Power goes in as a three-value list, which load requires exactly.
        p_213281_1_.func_218657_a("power", this.func_70087_a(new double[]{this.field_70232_b, this.field_70233_c, this.field_70230_d}));
        // Stored as a short, which is ample for a count capped at 100.
        p_213281_1_.func_74777_a("life", (short)this.life);
        p_213281_1_.func_74757_a("inGround", this.inGround);
        if (this.lastState != null) {
            p_213281_1_.func_218657_a("inBlockState", NBTUtil.func_190009_a(this.lastState));
        }

    }

    public void func_70037_a(CompoundNBT p_70037_1_) {
        super.func_70037_a(p_70037_1_);
        this.life = p_70037_1_.func_74765_d("life");
        this.inGround = p_70037_1_.func_74767_n("inGround");
        // Tag type 10 is a compound, 9 is a list and 6 is a double element. Missing or mismatched
        // tags keep the current values.
        if (p_70037_1_.func_150297_b("inBlockState", 10)) {
            this.lastState = NBTUtil.func_190008_d(p_70037_1_.func_74775_l("inBlockState"));
        }
        if (p_70037_1_.func_150297_b("power", 9)) {
            ListNBT listnbt = p_70037_1_.func_150295_c("power", 6);
            // A list of any other length leaves power unchanged.
            if (listnbt.size() == 3) {
                this.field_70232_b = listnbt.func_150309_d(0);
                this.field_70233_c = listnbt.func_150309_d(1);
                this.field_70230_d = listnbt.func_150309_d(2);
            }
        }
    }

    @Override
    public IPacket<?> func_213297_N() {
        // The Forge spawning packet lets the client build this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public float func_70111_Y() {
        return 1.0F;
    }

    @Override
    public float func_70013_c() {
        return 5.0f;
    }
}
