/*
 * Moves a sonic-boom projectile by hand each tick and, on impact, damages and pushes nearby living
 * things. m_8119_ drives each tick: it may remove the boom, and otherwise runs the base tick,
 * checks for a hit through ProjectileUtil and m_5603_, and counts life toward removal at 100. It
 * then moves the boom by its velocity and shrinks that velocity by m_6884_. A hit goes to m_6532_,
 * which damages every LivingEntity near the boom that passes field_213690_b, while m_5790_ handles
 * a single entity from an entity hit result. The power fields, life, inGround and lastState
 * round-trip through m_7380_ and m_7378_.
 */
package net.renverio.warden_and_sculk.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;

import org.jetbrains.annotations.ApiStatus;

@Deprecated
@ApiStatus.ScheduledForRemoval
public class SonicBoom extends AbstractHurtingProjectile {
    /**
     * Added to the velocity every tick before scaling and saved under "power". In this class only
     * the shooter constructor and the load method write them, so they stay 0 otherwise.
     */
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    /**
     * Ticks counted by tickDespawn since the last reset; m_6001_ and startFalling set it back to
     * 0, and m_7380_ saves it as a short.
     */
    private int life;
    protected boolean inGround;
    protected int inGroundTime;

    // Entities caught in the blast: alive, and not a monster, bat or warden
    public static final Predicate<Entity> field_213690_b = (entity) -> entity.m_6084_() && !(entity instanceof Monster) && !(entity instanceof Bat) && !(entity instanceof Warden);

    @Nullable
    private BlockState lastState;

    public SonicBoom(EntityType<? extends SonicBoom> entityType, Level level) {
        super(entityType, level);
    }

    public SonicBoom(Level level, LivingEntity shooter, double offsetX, double offsetY, double offsetZ) {
        super(ModEntityTypes.SONIC_BOOM.get(), shooter, offsetX, offsetY, offsetZ, level);
        // The parent set its own power fields, which this class's fields hide.
        this.f_36813_ = super.f_36813_;
        this.f_36814_ = super.f_36814_;
        this.f_36815_ = super.f_36815_;
    }

    /**
     * Sets the owner and rotation from the shooter, then places the boom beside it: x and z shift
     * by (m_20205_ + 1) * 0.5 times Mth.m_14031_ and Mth.m_14089_ of the yaw in radians, and y
     * sits 0.1 below m_20188_. For an m_20205_ of 0.9, that factor is 0.95.
     */
    public SonicBoom(Level level, Entity shooter) {
        this(ModEntityTypes.SONIC_BOOM.get(), level);
        m_5602_(shooter);
        m_19915_(shooter.m_146908_(), shooter.m_146909_());
        m_6034_(shooter.m_20185_() - (shooter.m_20205_() + 1.0F) * 0.5D * Mth.m_14031_(shooter.m_146908_() * ((float)Math.PI / 180F)), shooter.m_20188_() - 0.1F, shooter.m_20189_() + (shooter.m_20205_() + 1.0F) * 0.5D * Mth.m_14089_(shooter.m_146908_() * ((float)Math.PI / 180F)));
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.f_19853_.f_46443_) {
            Entity entity = this.m_37282_();
            // Each match takes 14 damage and a push; the search box is m_142469_ grown by
            // m_82400_(1.25), and the filter checks only liveness and the three excluded types,
            // not whether the entity is the owner.
            for (LivingEntity livingentity : this.f_19853_.m_6443_(LivingEntity.class, this.m_142469_().m_82400_(1.25D), field_213690_b)) {
                livingentity.m_6469_(DamageSource.m_19367_(livingentity, entity), 14.0F);
                // The push takes the velocity with its vertical part zeroed by the (1, 0, 1)
                // factors, passes it through m_82541_ and scales it by 0.8. Its x and z go to
                // m_5997_ with a fixed 0.2 upward, and the m_82556_ check skips the push when the
                // velocity has no x or z part.
                Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(0.8D);
                if (vec3.m_82556_() > 0.0D) {
                    livingentity.m_5997_(vec3.f_82479_, 0.2D, vec3.f_82481_);
                }
                // m_19970_ runs only when the owner is a LivingEntity, so a boom with no owner, or
                // with a non-living one, still deals damage but skips that call.
                if (entity instanceof LivingEntity owner)
                    this.m_19970_(owner, livingentity);
            }
        }
    }

    /**
     * Applies the same 14 damage and push as m_6532_, but only to the one entity in the hit
     * result, and without testing it against field_213690_b.
     */
    protected void m_5790_(EntityHitResult result) {
        if (!this.f_19853_.f_46443_) {
            Entity entity = result.m_82443_();
            Entity owner = this.m_37282_();
            entity.m_6469_(DamageSource.m_19367_(entity, owner), 14.0F);
            Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(0.8D);
            if (vec3.m_82556_() > 0.0D) {
                entity.m_5997_(vec3.f_82479_, 0.2D, vec3.f_82481_);
            }
            if (owner instanceof LivingEntity livingOwner)
                this.m_19970_(livingOwner, entity);
        }
    }

    protected boolean m_5603_(Entity target) {
        // Both hit searches, in findHitEntity and m_8119_, use this method as their filter, so a
        // Warden is never picked up by either.
        return super.m_5603_(target) && !(target instanceof Warden);
    }

    public boolean m_6783_(double distance) {
        // The threshold is m_82309_ of the box times 4, or 4 when that is NaN, then times 64, and
        // distance must be below its square; an m_82309_ of 1.0 gives 256, so distances under
        // 65536 pass.
        double d0 = this.m_142469_().m_82309_() * 4.0D;
        if (Double.isNaN(d0)) {
            d0 = 4.0D;
        }

        d0 *= 64.0D;
        return distance < d0 * d0;
    }

    private boolean shouldFall() {
        return false;
    }

    protected float m_6884_() {
        return 0.95F;
    }

    protected boolean m_5931_() {
        return false;
    }

    @Override
    public void m_6001_(double x, double y, double z) {
        super.m_6001_(x, y, z);
        this.life = 0;
    }

    public boolean m_6097_() {
        return false;
    }

    @Nullable
    protected EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
        // Searches from startVec to endVec inside the box from m_82369_ with the current velocity,
        // grown by 1.0, keeping only entities m_5603_ accepts.
        return ProjectileUtil.m_37304_(this.f_19853_, this, startVec, endVec, this.m_142469_().m_82369_(this.m_20184_()).m_82400_(1.0D), this::m_5603_);
    }

    protected void tickDespawn() {
        // Starting from 0, life reaches 100 on the hundredth call, and the boom is removed then
        // unless m_6001_ or startFalling reset it in between.
        this.life++;
        if (this.life >= 100)
            this.m_146870_();
    }

    @Override
    public void m_8119_() {
        Entity entity = this.m_37282_();
        // Because && binds before ||, removal needs f_46443_ false and then either a non-null
        // owner whose m_146910_ is true, or m_46805_ false at m_142538_; a null owner by itself
        // never triggers it.
        if (!this.f_19853_.f_46443_ && (entity != null && entity.m_146910_() || !this.f_19853_.m_46805_(this.m_142538_()))) {
            this.m_146870_();
        } else {
            // Only the entity's base tick: the parent's tick would move the boom a second time.
            this.m_6075_();
            if (this.m_5931_()) {
                this.m_20254_(1);
            }

            HitResult hitresult = ProjectileUtil.m_37294_(this, this::m_5603_);
            // m_6532_ runs only for a result that is not MISS and that Forge's onProjectileImpact
            // does not report as canceled.
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult))
                this.m_6532_(hitresult);

            this.tickDespawn();

            this.m_20101_();
            // The next position uses this tick's velocity, read before m_20256_ below changes it, so
            // the decay only shows on the following tick.
            Vec3 vec3 = this.m_20184_();
            double d0 = this.m_20185_() + vec3.f_82479_;
            double d1 = this.m_20186_() + vec3.f_82480_;
            double d2 = this.m_20189_() + vec3.f_82481_;
            ProjectileUtil.m_37284_(this, 0.2F);
            float f1 = this.m_6884_();
            // The next velocity is (velocity + power) * 0.95; with velocity (1, 0, 0) and zero
            // power it becomes (0.95, 0, 0), then (0.9025, 0, 0) on the tick after.
            this.m_20256_(vec3.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(f1));
            // One particle per tick, spawned 0.5 above the new position with zero speed.
            this.f_19853_.m_7106_(this.m_5967_(), d0, d1 + 0.5D, d2, 0.0D, 0.0D, 0.0D);
            this.m_6034_(d0, d1, d2);
        }
    }

    private void startFalling() {
        this.inGround = false;
        Vec3 vec3 = this.m_20184_();
        this.m_20256_(vec3.m_82542_(this.f_19796_.nextFloat() * 0.1F, this.f_19796_.nextFloat() * 0.1F, this.f_19796_.nextFloat() * 0.1F));
        this.life = 0;
    }

    @Override
    public void m_6478_(MoverType type, Vec3 pos) {
        super.m_6478_(type, pos);
        if (type != MoverType.SELF && this.shouldFall()) {
            this.startFalling();
        }
    }

    public boolean isNoPhysics() {
        return this.f_19794_;
    }

    protected ParticleOptions m_5967_() {
        return ModParticleTypes.SONIC_BOOM_PARTICLE.get();
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Power is written as a three-entry list, the shape m_7378_ requires when reading it back;
        // inBlockState is written only when lastState is set.
        pCompound.m_128365_("power", this.m_20063_(new double[]{this.f_36813_, this.f_36814_, this.f_36815_}));
        pCompound.m_128376_("life", (short)this.life);
        pCompound.m_128379_("inGround", this.inGround);
        if (this.lastState != null) {
            pCompound.m_128365_("inBlockState", NbtUtils.m_129202_(this.lastState));
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.life = pCompound.m_128448_("life");
        this.inGround = pCompound.m_128471_("inGround");
        // lastState is replaced only when m_128425_ finds inBlockState as type 10; otherwise it
        // keeps its current value.
        if (pCompound.m_128425_("inBlockState", 10)) {
            this.lastState = NbtUtils.m_129241_(pCompound.m_128469_("inBlockState"));
        }

        // Power is read only when "power" is type 9 and the list from m_128437_ with element type
        // 6 has exactly 3 entries; any other shape, such as a two-entry list, leaves the power
        // fields unchanged.
        if (pCompound.m_128425_("power", 9)) {
            ListTag listtag = pCompound.m_128437_("power", 6);
            if (listtag.size() == 3) {
                this.f_36813_ = listtag.m_128772_(0);
                this.f_36814_ = listtag.m_128772_(1);
                this.f_36815_ = listtag.m_128772_(2);
            }
        }
    }

    public boolean m_6087_() {
        return false;
    }

    public float m_6143_() {
        return 1.0F;
    }

    public float m_6073_() {
        return 5.0F;
    }
}
