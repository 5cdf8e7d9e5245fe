/*
 * A hostile mob with GeckoLib animations whose behaviour turns on a set of synced counters
 * (scream, sniff, dig-out, dig-in, sonic timer and chase timer) and a phase string. The per-update
 * methods count these down or up. Goals, sound choices, damage handling and target checks read
 * them, so digging or screaming blocks movement, listening, targeting and hits from living
 * sources. The chase timer starts at 1500 and is refilled on every hit while above 2 and after a
 * kill. Once it reaches 1 without m_21532_, the warden sets goToSculk if it is not angry, then
 * counts dig-in up to 100 and calls m_146870_. Nested classes supply a move control that halts
 * while digging, two block-seeking goals and a path navigation that accepts extra path types.
 */
package net.renverio.warden_and_sculk.entity.warden;

import java.util.Objects;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.ClimbOnTopOfPowderSnowGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;
import net.renverio.warden_and_sculk.WardenAndSculk;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.effect.DarknessUtils;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.brain.AnimatedMeleeGoal;
import net.renverio.warden_and_sculk.entity.brain.ClearTargetsForWardenGoal;
import net.renverio.warden_and_sculk.entity.brain.SniffTarget;
import net.renverio.warden_and_sculk.entity.brain.SonicBoomGoal;
import net.renverio.warden_and_sculk.entity.brain.WardenDetectsMovementTarget;
import net.renverio.warden_and_sculk.entity.brain.WardenHurtByTargetGoal;
import net.renverio.warden_and_sculk.entity.brain.WardenRandomStrollGoal;
import net.renverio.warden_and_sculk.phases.WardenPhases;
import net.renverio.warden_and_sculk.sound.ModSounds;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.IAnimationTickable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

@SuppressWarnings("ConstantConditions")
public class Warden extends Monster implements IAnimatable, IAnimationTickable {
    /**
     * Static, so a single value is shared by every warden; m_6075_ overwrites it with the calling
     * warden's angry state on each call, so it reflects whichever warden ran last.
     */
    public static boolean detected;
    /**
     * Set by m_6075_ once the chase timer has run out while the warden is not angry; GoToSculk can
     * only start while it is true and clears it when that goal stops.
     */
    public boolean goToSculk;
    /**
     * Counted down once per m_8107_ call; m_6710_ sets it to 60..89 for a new target, m_6518_ to
     * 40..59 and m_5837_ to 30..49.
     */
    public int sonicBoomCooldown;
    /**
     * Current and previous heartbeat counters: m_8119_ sets the current one to 10 on a beat and
     * counts it down, keeping the previous value so getHeartAnimation can blend the two.
     */
    private int heartAnimation;
    private int heartAnimationO;
    /**
     * Same pairing for the dots effect, started at 50 and blended by getDotsAnimation.
     */
    private int dotsAnimation;
    private int dotsAnimationO;
    /**
     * Countdown between calls to alertOthers, refilled from ALERT_INTERVAL when a first target is
     * taken and after each broadcast attempt.
     */
    private int ticksUntilNextAlert;
    public int ticksUntilFollow;
    /**
     * Set to 90 whenever a scream starts and counted down in m_8107_; a new target only starts
     * another 80-long scream once this is back at 0.
     */
    public int ticksUntilNextScream;
    private static final UniformInt ALERT_INTERVAL = TimeUtil.m_145020_(4, 6);
    /**
     * Each synced accessor gets its default in m_8097_; getters and setters below read and write
     * them through f_19804_, so the animation predicates see the same values the logic sets.
     */
    public static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135035_);
    /**
     * Scream counter: 80 when a scream starts, counted down in m_8107_, and m_6075_ plays the roar
     * sound when it reads 60, twenty decrements later.
     */
    private static final EntityDataAccessor<Integer> SHOUT_TIME = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    public final static EntityDataAccessor<Integer> WARDEN_RENDERER = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    /**
     * Accepts entities that pass m_6084_, are not a Monster, Bat or Warden, and are not m_7306_ of
     * this warden.
     */
    public final Predicate<LivingEntity> field_213690_b = (p_213688_1_) -> {
        return p_213688_1_.m_6084_() && !(p_213688_1_ instanceof Monster) && !(p_213688_1_ instanceof Bat) && !(p_213688_1_ instanceof Warden) && !p_213688_1_.m_7306_(this);
    };
    /**
     * Chase timer, defaulting to 1500 and counted down in m_8107_; values of 1 or less start the
     * dig-in sequence in m_6075_, and 0 or less makes m_6785_ return true.
     */
    private static final EntityDataAccessor<Integer> CHASE_TIMER = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    /**
     * Dig-out counts down from 60 or 70 toward 0, while dig-in (next field) counts up toward 100;
     * a value above 0 means that dig is in progress.
     */
    private static final EntityDataAccessor<Integer> DIG_OUT = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DIG_IN = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SNIFF = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SONIC_TIMER = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135028_);
    /**
     * Holds a WardenPhases value as its toString text; getPhaseAsWardenPhase maps the string back
     * to the enum.
     */
    public static final EntityDataAccessor<String> PHASE = SynchedEntityData.m_135353_(Warden.class, EntityDataSerializers.f_135030_);
    /**
     * Counted down in m_8107_ but written by neither m_7380_ nor m_7378_, so it restarts at 0
     * after loading.
     */
    public int listenTimer = 0;

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
        // nextInt(30) yields 0..29, so each warden gets a value from 50 to 79.
        this.f_21364_ = 50 + this.f_19796_.nextInt(30);
        this.f_19793_ = 2.25F;
        this.f_21342_ = new Warden.WardenMoveControl();
        this.m_21573_().m_7008_(true);
        // Path costs per BlockPathTypes: 0 for rails and both fire types, 8 for DAMAGE_OTHER,
        // POWDER_SNOW and LAVA; WardenPathNavigation further widens which types count as valid.
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, 8.0F);
        this.m_21441_(BlockPathTypes.POWDER_SNOW, 8.0F);
        this.m_21441_(BlockPathTypes.LAVA, 8.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);

    }

    @Override
    public void registerControllers(AnimationData data) {
        // The main controller blends over 5 between animations; the second uses 0 so dig-out
        // starts instantly, and it returns STOP whenever the warden is not digging out.
        AnimationController<Warden> controller = new AnimationController<>(this, "controller", 5, this::predicate);
        AnimationController<Warden> controller_no_transition = new AnimationController<>(this, "controller_no_transition", 0, this::predicateNoTransition);

        data.addAnimationController(controller);
        data.addAnimationController(controller_no_transition);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Priority: walk needs motion plus no sonic timer, dig, scream, m_20072_ or attack; then
     * dig-in, roar, water walk; otherwise sonic boom, then attack, then idle. A warden moving with
     * a sonic timer of 5 skips walk and lands on sonic_boom.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (this.m_20184_().m_165925_() > 1.0E-28D && this.getSonicTimer() == 0 && !this.isDiggingOut() && !this.isDiggingIn() && !this.isScreaming() && !this.m_20072_() && !this.isAttacking()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.walk", ILoopType.EDefaultLoopTypes.LOOP));
        } else if (this.isDiggingIn()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.dig_in", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
        } else if (this.isScreaming() && this.getSonicTimer() == 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.roar", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
        } else if (this.m_20072_() && this.getSonicTimer() == 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.water_walk", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            if (this.getSonicTimer() > 0) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.sonic_boom", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                return PlayState.CONTINUE;
            }
            if (this.isAttacking()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                return PlayState.CONTINUE;
            }
            // Idle is set only when not moving; a moving warden that reaches this point keeps its
            // current animation.
            if (!(this.m_20184_().m_165925_() > 1.0E-28D) && this.getSonicTimer() == 0) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.idle"));
            }
        }
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState predicateNoTransition(AnimationEvent<E> e) {
        if (this.isDiggingOut()) {
            e.getController().setAnimation(new AnimationBuilder().addAnimation("animation.warden.dig_out", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }

    /**
     * Always returns false, whatever the state.
     */
    public boolean m_6094_() {
        return false;
    }

    public static void detected(Boolean bool) {
        detected = bool;
    }

    /**
     * Returns 0 for every position and level, so no block is preferred over another by this
     * measure.
     */
    public float m_5610_(BlockPos pos, LevelReader level) {
        return 0;
    }

    /**
     * Whether the Warden is currently digging in or out of the ground.
     */
    public boolean isDigging() {
        return isDiggingIn() || isDiggingOut();
    }

    /**
     * Registers the synced values; new wardens start in SEARCH with chase timer 1500 and every
     * other counter at 0 or false.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SHOUT_TIME, 0);
        this.f_19804_.m_135372_(WARDEN_RENDERER, 0);
        this.f_19804_.m_135372_(CHASE_TIMER, 1500);
        this.f_19804_.m_135372_(DIG_OUT, 0);
        this.f_19804_.m_135372_(DIG_IN, 0);
        this.f_19804_.m_135372_(SNIFF, 0);
        this.f_19804_.m_135372_(SONIC_TIMER, 0);
        this.f_19804_.m_135372_(PHASE, WardenPhases.SEARCH.toString());
        this.f_19804_.m_135372_(Warden.IS_ATTACKING, false);
    }

    @Override
    public Packet<?> m_5654_() {
        // Carries 1 as the packet's extra data when the warden is digging out at the time the
        // packet is built, else 0.
        return new ClientboundAddEntityPacket(this, this.isDiggingOut() ? 1 : 0);
    }

    @Override
    public void m_141965_(ClientboundAddEntityPacket clientboundAddEntityPacket) {
        super.m_141965_(clientboundAddEntityPacket);
        // A receiver reading 1 starts its own dig-out at 70, so the dig-out animation and
        // particles also run for a warden that appears mid-emergence.
        if (clientboundAddEntityPacket.m_131509_() == 1) {
            this.setDigOut(70);
        }
    }

    public int getListenTimer() {
        return listenTimer;
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(IS_ATTACKING);
    }

    public void setIsAttacking(boolean itIs) {
        this.f_19804_.m_135381_(IS_ATTACKING, itIs);
    }

    /**
     * Maps the phase to a score, divides by 20, passes it through m_14036_ with bounds 0 and 1,
     * scales by 30 and subtracts from 40. SEARCH: 10/20 = 0.5, × 30 = 15, delay 25. ANGRY,
     * VERY_UPSET, UPSET and HUNT all have scores of 20 or more, so their fraction reaches the
     * upper bound 1 and the delay is 10.
     */
    private int getHeartBeatDelay() {
        float anger;
        if (this.getPhaseAsWardenPhase() == WardenPhases.ANGRY) {
            anger = 90.0F;
        } else if (this.getPhaseAsWardenPhase() == WardenPhases.VERY_UPSET) {
            anger = 60.0F;
        } else if (this.getPhaseAsWardenPhase() == WardenPhases.UPSET) {
            anger = 50.0F;
        } else if (this.getPhaseAsWardenPhase() == WardenPhases.HUNT) {
            anger = 25.0F;
        } else if (this.getPhaseAsWardenPhase() == WardenPhases.INVESTIGATE) {
            anger = 15.0F;
        } else if (this.getPhaseAsWardenPhase() == WardenPhases.SEARCH) {
            anger = 10.0F;
        } else {
            anger = 5.0F;
        }
        float angerFraction = anger / 20.0F;
        return 40 - Mth.m_14143_(Mth.m_14036_(angerFraction, 0.0F, 1.0F) * 30.0F);
    }

    /**
     * Same formula as getHeartBeatDelay, with a random score per call. With the sonic timer
     * running, 200/20 = 10 takes the upper bound, giving 10. With it idle, a score of 4 gives 0.2
     * × 30 = 6, so the delay is 34.
     */
    private int getDotsDelay() {
        float dots;
        if (this.getSonicTimer() == 0) {
            if (this.getPhaseAsWardenPhase() == WardenPhases.ANGRY) {
                dots = 6 + f_19796_.nextInt(2);
            } else if (this.getPhaseAsWardenPhase() == WardenPhases.VERY_UPSET) {
                dots = 4 + f_19796_.nextInt(2);
            } else {
                dots = 2 + f_19796_.nextInt(4);
            }
        } else {
            dots = 200.0F;
        }

        float dotsFraction = dots / 20.0F;
        return 40 - Mth.m_14143_(Mth.m_14036_(dotsFraction, 0.0F, 1.0F) * 30.0F);
    }

    /**
     * After the inherited update and floatWarden, the branch under the level's m_5776_ check
     * starts and counts down the dots and heartbeat counters and plays the heartbeat sound.
     */
    public void m_8119_() {
        super.m_8119_();
        this.floatWarden();
        if (this.f_19853_.m_5776_()) {
            // Starts a new dots cycle only when the previous one has finished (counter 0) and
            // f_19797_ is a multiple of the delay.
            if (this.f_19797_ % this.getDotsDelay() == 0 && this.dotsAnimation == 0) {
                this.dotsAnimation = 50;
            }
            // The previous value is stored before decrementing, so getDotsAnimation can blend from
            // last value to current.
            this.dotsAnimationO = this.dotsAnimation;
            if (this.dotsAnimation > 0) {
                --this.dotsAnimation;
            }
            // A beat is skipped while screaming, digging or during a sonic attack, even when
            // f_19797_ hits the delay.
            if (this.f_19797_ % this.getHeartBeatDelay() == 0 && !this.isScreaming() && !this.isDiggingIn() && !this.isDiggingOut() && this.getSonicTimer() == 0) {
                this.heartAnimation = 10;

                this.f_19853_.m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.WARDEN_HEARTBEAT.get(), this.m_5720_(), 5.0F, this.m_6100_(), false);
            }
            this.heartAnimationO = this.heartAnimation;
            if (this.heartAnimation > 0) {
                --this.heartAnimation;
            }
        }
    }

    public int tickTimer() {
        return this.f_19797_;
    }

    /**
     * Only acts when m_20077_ holds: if the collision context is above LiquidBlock.f_54690_ at the
     * current block and the fluid above is not tagged f_13132_, f_19861_ is set; otherwise motion
     * is scaled by 0.2 and 0.02 is subtracted vertically.
     */
    private void floatWarden() {
        if (this.m_20077_()) {
            CollisionContext collisioncontext = CollisionContext.m_82750_(this);
            if (collisioncontext.m_6513_(LiquidBlock.f_54690_, this.m_142538_(), true) && !this.f_19853_.m_6425_(this.m_142538_().m_7494_()).m_205070_(FluidTags.f_13132_)) {
                this.f_19861_ = true;
            } else {
                this.m_20256_(this.m_20184_().m_82490_(0.2D).m_82520_(0.0D, -0.02D, 0.0D));
            }
        }

    }

    /**
     * 2.1 unless m_20077_ holds, then 0.6.
     */
    protected float m_6118_() {
        return !this.m_20077_() ? 2.1F : 0.6F;
    }

    /**
     * After the inherited version, adds an extra upward relative push of 0.2 scaled by 0.12, but
     * only when m_20077_ is false.
     */
    protected void m_6135_() {
        super.m_6135_();
        if (!this.m_20077_()) {

            this.m_19920_(0.12F, new Vec3(0.0D, 0.2D, 0.0D));
        }
    }

    protected float m_6121_() {
        return 2;
    }

    /**
     * While m_6084_ holds, every countdown is decremented once per call and stops at 0; the sniff,
     * scream, chase and sonic values live in synced data and so are written back through their
     * setters.
     */
    public void m_8107_() {
        super.m_8107_();
        if (this.m_6084_()) {

            if (this.ticksUntilNextScream > 0) {
                --this.ticksUntilNextScream;
            }
            if (this.ticksUntilFollow > 0) {
                --this.ticksUntilFollow;
            }
            if (this.isSniffing()) {
                int i = this.getSniff();
                this.setSniff(i - 1);
            }
            if (this.getScream() > 0) {
                int i = this.getScream();
                this.setScream(i - 1);
            }
            if (this.sonicBoomCooldown > 0) {
                --this.sonicBoomCooldown;
            }
            if (this.listenTimer > 0) {
                --this.listenTimer;
            }
            if (this.chaseTimer() > 0) {
                this.setChasingTimer(this.chaseTimer() - 1);
            }
            if (this.getSonicTimer() > 0) {
                this.setSonicTimer(this.getSonicTimer() - 1);
            }
            // The value read before the decrement decides the phase change. Starting from 60, the
            // fifth call reads 56 and sets FIRST; starting from 70, the fifteenth does.
            if (this.isDiggingOut()) {
                int i = this.getDigOut();
                this.setDigOut(i - 1);
                if (i == 56) {
                    this.setPhase(WardenPhases.FIRST);
                }
            } else if (this.isDiggingIn()) {
                this.setPhase(WardenPhases.FIRST);
            }
            // Spawns 13 block particles from the block just below the feet (y − 0.2), and only
            // when that block fails m_60795_.
            if (this.isDigging() && this.f_19853_.m_5776_()) {
                int i = Mth.m_14107_(this.m_20185_());
                int j = Mth.m_14107_(this.m_20186_() - 0.2F);
                int k = Mth.m_14107_(this.m_20189_());
                BlockPos pos = new BlockPos(i, j, k);
                BlockState blockstate = this.f_19853_.m_8055_(pos);
                if (!blockstate.m_60795_()) {
                    for (int p = 0; p < 13; ++p) {
                        this.f_19853_.m_7106_((new BlockParticleOption(ParticleTypes.f_123794_, blockstate)).setPos(pos), this.m_20185_() + (this.f_19796_.nextFloat() - 0.5D) * this.m_20205_(), this.m_20186_() + 0.15D, this.m_20189_() + (this.f_19796_.nextFloat() - 0.5D) * this.m_20205_(), 4.0D * (this.f_19796_.nextFloat() - 0.5D), 0.75F, (this.f_19796_.nextFloat() - 0.5D) * 4.0D);
                    }
                }
            }
        }

        // Needs m_6084_ and Forge's mob-griefing event to allow it. Any LeavesBlock inside the
        // bounding box grown by 0.5 on each side is destroyed via m_46953_.
        if (this.m_6084_() && ForgeEventFactory.getMobGriefingEvent(this.f_19853_, this)) {
            boolean flag = false;
            AABB axisalignedbb = this.m_142469_().m_82400_(0.5D);
            for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(axisalignedbb.f_82288_), Mth.m_14107_(axisalignedbb.f_82289_), Mth.m_14107_(axisalignedbb.f_82290_), Mth.m_14107_(axisalignedbb.f_82291_), Mth.m_14107_(axisalignedbb.f_82292_), Mth.m_14107_(axisalignedbb.f_82293_))) {
                BlockState blockstate = f_19853_.m_8055_(blockpos);
                Block block = blockstate.m_60734_();
                if (block instanceof LeavesBlock) {
                    flag = this.f_19853_.m_46953_(blockpos, true, this) || flag;
                }
            }
            // Below 100 m_21223_ and with f_19862_ set, blocks from the warden's truncated y
            // upward in that box are also destroyed, if they pass canEntityDestroy and Forge's
            // destroy event and are not tagged BlockTags.f_144287_.
            if (this.m_21223_() < 100F) {
                boolean flag2 = false;
                for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(axisalignedbb.f_82288_), (int) (this.m_20186_()), Mth.m_14107_(axisalignedbb.f_82290_), Mth.m_14107_(axisalignedbb.f_82291_), Mth.m_14107_(axisalignedbb.f_82292_), Mth.m_14107_(axisalignedbb.f_82293_))) {
                    BlockState blockstate = this.f_19853_.m_8055_(blockpos);
                    if (this.f_19862_ && blockstate.canEntityDestroy(this.f_19853_, blockpos, this) && ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate) && !blockstate.m_204336_(BlockTags.f_144287_)) {
                        flag2 = this.f_19853_.m_46953_(blockpos, true, this) || flag2;
                    }
                }
            }
        }
    }

    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose poseIn) {
        return super.m_6972_(poseIn);
    }

    public String getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    /**
     * Compares the stored string with each phase's toString in turn; any string matching none of
     * them maps to ANGRY.
     */
    public WardenPhases getPhaseAsWardenPhase() {
        if (Objects.equals(this.getPhase(), WardenPhases.FIRST.toString())) {
            return WardenPhases.FIRST;
        } else if (Objects.equals(this.getPhase(), WardenPhases.SEARCH.toString())) {
            return WardenPhases.SEARCH;
        } else if (Objects.equals(this.getPhase(), WardenPhases.INVESTIGATE.toString())) {
            return WardenPhases.INVESTIGATE;
        } else if (Objects.equals(this.getPhase(), WardenPhases.HUNT.toString())) {
            return WardenPhases.HUNT;
        } else if (Objects.equals(this.getPhase(), WardenPhases.UPSET.toString())) {
            return WardenPhases.UPSET;
        } else if (Objects.equals(this.getPhase(), WardenPhases.VERY_UPSET.toString())) {
            return WardenPhases.VERY_UPSET;
        } else {
            return WardenPhases.ANGRY;
        }
    }

    public void setPhase(String phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    public void setPhase(WardenPhases phase) {
        this.f_19804_.m_135381_(PHASE, phase.toString());
    }

    public void setListenTimer(int timer) {
        this.listenTimer = timer;
    }

    /**
     * Tests the raw stored string against the literal "angry" rather than going through
     * getPhaseAsWardenPhase.
     */
    public boolean isWardenAngry() {
        return Objects.equals(this.getPhase(), "angry");
    }

    /**
     * Speed, health, attack and f_22277_ come from the common config as read when this builder is
     * created; the other attributes are fixed numbers.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, WardenAndSculkConfig.COMMON.warden_speed.get());
        builder = builder.m_22268_(Attributes.f_22276_, WardenAndSculkConfig.COMMON.warden_health.get());
        builder = builder.m_22268_(Attributes.f_22284_, 0.2D);
        builder = builder.m_22268_(Attributes.f_22281_, WardenAndSculkConfig.COMMON.warden_attack.get());
        builder = builder.m_22268_(Attributes.f_22282_, 1.5D);
        builder = builder.m_22268_(Attributes.f_22278_, 1);
        builder = builder.m_22268_(Attributes.f_22277_, WardenAndSculkConfig.COMMON.warden_range.get());
        builder = builder.m_22268_(ForgeMod.SWIM_SPEED.get(), 2.8F);
        return builder;
    }

    /**
     * Scales the configured attack by difficulty. With an attack of 10: EASY gives 10/2 + 10/10 =
     * 6, NORMAL 10, HARD 10 + 5 = 15; any other difficulty falls to the default of 10.
     */
    public double damageBasedOnDifficulty() {
        double damage;
        double attackValue = WardenAndSculkConfig.COMMON.warden_attack.get();
        switch (f_19853_.m_46791_()) {
            case EASY:
                damage = attackValue / 2.0 + attackValue / 10;
                break;
            case NORMAL:
                damage = attackValue;
                break;
            case HARD:
                damage = attackValue + attackValue / 2.0;
                break;
            default:
                damage = attackValue;
                break;
        }
        return damage;
    }

    /**
     * GoToSculk is written only when true; on load its absence leaves the field unchanged, and the
     * sonic boom cooldown and scream and follow cooldowns are not saved at all.
     */
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        if (this.goToSculk) compound.m_128379_("GoToSculk", true);
        compound.m_128405_("ChasingTimer", this.chaseTimer());
        compound.m_128405_("Shout", this.getScream());
        compound.m_128405_("DigOut", this.getDigOut());
        compound.m_128405_("DigIn", this.getDigIn());
        compound.m_128405_("Sniff", this.getSniff());
        compound.m_128359_("WardenPhase", this.getPhase());
        compound.m_128405_("SonicTimer", this.getSonicTimer());
        compound.m_128379_("isWardenAttacking", this.isAttacking());
    }

    /**
     * Setters are used so the restored counters also update synced data; the GoToSculk key is read
     * only if m_128425_ reports it with type 99.
     */
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        this.setScream(compound.m_128451_("Shout"));
        this.setDigOut(compound.m_128451_("DigOut"));
        this.setDigIn(compound.m_128451_("DigIn"));
        this.setSniff(compound.m_128451_("Sniff"));
        this.setChasingTimer(compound.m_128451_("ChasingTimer"));
        if (compound.m_128425_("GoToSculk", 99)) {
            this.goToSculk = compound.m_128471_("GoToSculk");
        }
        this.setSonicTimer(compound.m_128451_("SonicTimer"));
        this.setPhase(compound.m_128461_("WardenPhase"));
        this.setIsAttacking(compound.m_128471_("isWardenAttacking"));
    }

    public boolean isScreaming() {
        return this.getScream() > 0;
    }

    public boolean isSniffing() {
        return this.getSniff() > 0;
    }

    public boolean isDiggingOut() {
        return this.getDigOut() > 0;
    }

    public boolean isDiggingIn() {
        return this.getDigIn() > 0;
    }

    public void setSonicTimer(int sonicTimer) {
        this.f_19804_.m_135381_(Warden.SONIC_TIMER, sonicTimer);
    }

    /**
     * Damage comes from damageBasedOnDifficulty rather than the attack attribute. A Player for
     * which m_21254_ holds gets m_36384_(true) whether or not the hit landed; m_19970_ runs only
     * on a successful hit.
     */
    public boolean m_7327_(Entity entityIn) {
        boolean flag = entityIn
                .m_6469_(DamageSource.m_19370_(this), (float) this.damageBasedOnDifficulty());
        if (entityIn instanceof Player player && player.m_21254_()) {
            player.m_36384_(true);
        }

        if (flag) {
            this.m_19970_(this, entityIn);
        }

        return flag;
    }

    /**
     * Besides inherited allies, two wardens count as allied only when both return null from
     * m_5647_; a warden with a non-null result is not allied to other wardens through this branch.
     */
    public boolean m_7307_(@NotNull Entity entityIn) {
        if (super.m_7307_(entityIn)) {
            return true;
        } else if (entityIn instanceof Warden) {
            return this.m_5647_() == null && entityIn.m_5647_() == null;
        } else {
            return false;
        }
    }

    /**
     * Takes 60 percent of the inherited value and truncates: an inherited 10 becomes 6, and 1
     * becomes 0.
     */
    protected int m_5639_(float distance, float damageMultiplier) {
        return (int) (super.m_5639_(distance, damageMultiplier) * 0.6F);
    }

    protected boolean m_7341_(Entity entity) {
        return false;
    }

    public int getScream() {
        return this.f_19804_.m_135370_(SHOUT_TIME);
    }

    public int getSniff() {
        return this.f_19804_.m_135370_(SNIFF);
    }

    public int getDigOut() {
        return this.f_19804_.m_135370_(DIG_OUT);
    }

    public int getDigIn() {
        return this.f_19804_.m_135370_(DIG_IN);
    }

    public int chaseTimer() {
        return this.f_19804_.m_135370_(Warden.CHASE_TIMER);
    }

    public int getSonicTimer() {
        return this.f_19804_.m_135370_(Warden.SONIC_TIMER);
    }

    /**
     * Players need to fail m_7500_; other entities must not be wardens; both must also pass
     * commonConditionForAttack.
     */
    public boolean m_6779_(@NotNull LivingEntity target) {
        if (target instanceof Player player) {
            return !player.m_7500_() && commonConditionForAttack(target);
        } else {
            return !(target instanceof Warden) && commonConditionForAttack(target);
        }
    }

    /**
     * False while this warden is digging or screaming, or when the target passes m_21224_ or
     * m_5833_.
     */
    public boolean commonConditionForAttack(LivingEntity target) {
        return !target.m_21224_() && !this.isDiggingIn() && !this.isDiggingOut() && !this.isScreaming() && !(target.m_5833_());
    }

    public void setScream(int shoutTime) {
        this.f_19804_.m_135381_(Warden.SHOUT_TIME, shoutTime);
    }

    public void setSniff(int sniff) {
        this.f_19804_.m_135381_(Warden.SNIFF, sniff);
    }

    public void setDigOut(int dig) {
        this.f_19804_.m_135381_(Warden.DIG_OUT, dig);
    }

    private void setDigIn(int dig) {
        this.f_19804_.m_135381_(Warden.DIG_IN, dig);
    }

    public void setChasingTimer(int chaseTimer) {
        this.f_19804_.m_135381_(Warden.CHASE_TIMER, chaseTimer);
    }

    /**
     * Lower numbers take precedence; sonic boom and melee share priority 1. The target selector
     * goals run hurt-by-target (alerting ZombifiedPiglin), sniffing, then target clearing.
     */
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(1, new SonicBoomGoal(this));
        this.f_21345_.m_25352_(1, new AnimatedMeleeGoal(this, 1.8D));
        this.f_21345_.m_25352_(2, new WardenDetectsMovementTarget(this));
        this.f_21345_.m_25352_(3, new Warden.GoToSculk(this, 0.8D));
        this.f_21345_.m_25352_(4, new Warden.OutFromWaterGoal(this, 2.4D));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new ClimbOnTopOfPowderSnowGoal(this, this.f_19853_));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new WardenRandomStrollGoal(this, 0.8D, 40, true));
        this.f_21346_.m_25352_(1, new WardenHurtByTargetGoal(this).setAlertOthers(ZombifiedPiglin.class));
        this.f_21346_.m_25352_(2, new SniffTarget(this));
        this.f_21346_.m_25352_(3, new ClearTargetsForWardenGoal(this));
    }

    /**
     * With a target, maybeAlertOthers counts toward the next broadcast. Darkness is tried when
     * f_19797_ plus m_142049_ is a multiple of 120 and then only on a 1-in-6 roll, passing 20 to
     * applyDarknessAround; the cast needs m_183503_ to be a ServerLevel.
     */
    protected void m_8024_() {
        if (this.m_5448_() != null) {
            this.maybeAlertOthers();
        }
        if ((this.f_19797_ + this.m_142049_()) % 120 == 0 && f_19796_.nextInt(6) == 0) {
            DarknessUtils.applyDarknessAround((ServerLevel) this.m_183503_(), this.m_20182_(), this, 20);
        }
        super.m_8024_();
    }

    /**
     * Players for which m_7500_ is false are always targeted; other living entities only on a
     * 1-in-20 roll; nothing that passes m_5833_ is targeted.
     */
    protected void m_7324_(Entity pEntity) {
        if (((pEntity instanceof LivingEntity && !(pEntity instanceof Player) && this.m_21187_().nextInt(20) == 0)
                || pEntity instanceof Player player && !player.m_7500_())
                && !pEntity.m_5833_()) {
            this.m_6710_((LivingEntity) pEntity);
        }
        super.m_7324_(pEntity);
    }

    /**
     * The block below must pass m_60634_, the two blocks above must each pass
     * NaturalSpawner.m_47056_ with their own fluid, and the own block must pass it with an empty
     * fluid state; finally m_45784_ must hold for the warden.
     */
    public static boolean checkSpawnObstruction(ServerLevel pLevel, Warden warden) {
        BlockPos blockpos = warden.m_142538_();
        BlockPos blockpos1 = blockpos.m_7495_();
        BlockState blockstate = pLevel.m_8055_(blockpos1);
        if (!blockstate.m_60634_(pLevel, blockpos1, warden)) {
            return false;
        } else {
            for (int i = 1; i < 3; ++i) {
                BlockPos blockpos2 = blockpos.m_6630_(i);
                BlockState blockstate1 = pLevel.m_8055_(blockpos2);
                if (!NaturalSpawner.m_47056_(pLevel, blockpos2, blockstate1, blockstate1.m_60819_(), ModEntityTypes.WARDEN.get())) {
                    return false;
                }
            }
            return NaturalSpawner.m_47056_(pLevel, blockpos, pLevel.m_8055_(blockpos), Fluids.f_76191_.m_76145_(), ModEntityTypes.WARDEN.get()) && pLevel.m_45784_(warden);
        }
    }

    /**
     * Reads the previous target before the inherited call replaces it. Gaining a first target
     * draws a fresh alert interval. Any change of target while the sonic timer is 0 resets the
     * sonic boom cooldown, and a change to a non-null target also starts an 80-long scream if the
     * scream cooldown has run out.
     */
    public void m_6710_(@Nullable LivingEntity pLivingEntity) {
        if (this.m_5448_() == null && pLivingEntity != null) {
            this.ticksUntilNextAlert = ALERT_INTERVAL.m_142270_(this.f_19796_);
        }

        if (pLivingEntity instanceof Player) {
        }

        if (pLivingEntity != this.m_5448_() && this.getSonicTimer() == 0) {
            this.sonicBoomCooldown = this.f_19796_.nextInt(30) + 60;
        }
        if (pLivingEntity != this.m_5448_() && this.getSonicTimer() == 0 && pLivingEntity != null) {
            if (this.ticksUntilNextScream == 0) {
                this.setScream(80);
                this.ticksUntilNextScream = 90;
            }
        }

        super.m_6710_(pLivingEntity);
    }

    /**
     * Counts down to 0, then broadcasts only if m_21574_().m_148306_ accepts the current target,
     * and redraws the interval whether or not it broadcast.
     */
    private void maybeAlertOthers() {
        if (this.ticksUntilNextAlert > 0) {
            --this.ticksUntilNextAlert;
        } else {
            if (this.m_21574_().m_148306_(this.m_5448_())) {
                this.alertOthers();
            }

            this.ticksUntilNextAlert = ALERT_INTERVAL.m_142270_(this.f_19796_);
        }

    }

    /**
     * Searches a box reaching the f_22277_ value horizontally and 10 vertically. Wardens passing
     * EntitySelector.f_20408_ that are not this one, have no target and are not allied to the
     * target are given this warden's target.
     */
    private void alertOthers() {
        double range = this.m_21133_(Attributes.f_22277_);
        AABB aabb = AABB.m_82333_(this.m_20182_()).m_82377_(range, 10.0D, range);
        this.f_19853_
                .m_6443_(Warden.class, aabb, EntitySelector.f_20408_)
                .stream()
                .filter((p_34125_) -> p_34125_ != this)
                .filter((p_34123_) -> p_34123_.m_5448_() == null)
                .filter((p_34121_) -> !p_34121_.m_7307_(this.m_5448_()))
                .forEach((p_34117_) -> p_34117_.m_6710_(this.m_5448_()));
    }

    @NotNull
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Returns null while digging, screaming or sniffing; otherwise the angry or ambient sound,
     * chosen by isWardenAngry.
     */
    public SoundEvent m_7515_() {
        return !this.isDigging() && !this.isScreaming() && !this.isSniffing() ? this.isWardenAngry() ? ModSounds.WARDEN_ANGRY.get() : ModSounds.WARDEN_AMBIENT.get() : null;
    }

    public void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
        this.m_5496_(ModSounds.WARDEN_STEPS.get(), 2.0F, 1.0F);
    }

    public SoundEvent m_7975_(@NotNull DamageSource damageSource) {
        return ModSounds.WARDEN_HURT.get();
    }

    public SoundEvent m_5592_() {
        return ModSounds.WARDEN_DEATH.get();
    }

    public boolean m_6063_() {
        return false;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7822_(byte id) {
        // Event byte 42 plays the listening sound; any other id goes to the inherited handling.
        if (id == 42) {
            this.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1.1F, 1.0F);
        } else {
            super.m_7822_(id);
        }

    }

    @Override
    public void m_6667_(@NotNull DamageSource source) {
        // For a ServerPlayer m_7639_ source, looks up the advancement by id and, if m_8193_ is
        // false, awards each criterion listed by m_8219_ one at a time.
        super.m_6667_(source);
        Entity entity = source.m_7639_();
        if (entity instanceof ServerPlayer serverPlayer) {

            Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("warden_and_sculk:mama_i_just_killed_a_man"));
            assert advancement != null;
            AdvancementProgress advancementProgress = serverPlayer.m_8960_().m_135996_(advancement);

            if (!advancementProgress.m_8193_()) {
                for (String criterion : advancementProgress.m_8219_()) {
                    serverPlayer.m_8960_().m_135988_(advancement, criterion);
                }
            }


        }

    }

    /**
     * Both branches need canListen() plus a m_20280_ below getRangeDetection, failing m_6047_ and
     * m_21224_, and passing m_6084_. Players must also fail m_7500_ and m_5833_; other entities
     * must not be wardens or of MobType.f_21641_.
     */
    public boolean canListen(LivingEntity entity) {
        if (entity instanceof Player player) {
            return this.canListen() && !player.m_7500_() && !entity.m_5833_() && !entity.m_6047_() && m_20280_(entity) < this.getRangeDetection() && !entity.m_21224_() && entity.m_6084_();
        } else {
            return this.canListen() && entity.m_6336_() != MobType.f_21641_ && !entity.m_6047_() && !(entity instanceof Warden) && m_20280_(entity) < this.getRangeDetection() && !entity.m_21224_() && entity.m_6084_();
        }
    }

    /**
     * Listening is possible only with no target, no dig, scream or sonic attack, and a chase timer
     * above 5.
     */
    public boolean canListen() {
        return !this.isDiggingIn() && !this.isDiggingOut() && !this.isScreaming() && this.m_5448_() == null && getSonicTimer() == 0 && this.chaseTimer() > 5;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        if (pReason == MobSpawnType.SPAWN_EGG || pReason == MobSpawnType.COMMAND) {
            setDigOut(60);
        }

        this.sonicBoomCooldown = this.f_19796_.nextInt(20) + 40;
        this.setPhase(WardenPhases.FIRST);


        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    protected void m_5907_() {
        super.m_5907_();
        // Drops a sculk catalyst in addition to the inherited drops.
        this.m_19998_(ModBlocks.SCULK_CATALYST.get());
    }

    public boolean m_203441_(FluidState fluidState) {
        return fluidState.m_205070_(FluidTags.f_13132_);
    }

    public boolean m_6060_() {
        return false;
    }

    /**
     * Swaps in WardenPathNavigation, which accepts lava, fire, rail and water path types.
     */
    protected PathNavigation m_6037_(Level pLevel) {
        return new WardenPathNavigation(this, pLevel);
    }

    @Override
    public void m_5837_(ServerLevel pLevel, LivingEntity pKilledEntity) {
        super.m_5837_(pLevel, pKilledEntity);
        this.setPhase(WardenPhases.FIRST);
        this.m_6710_(null);
        this.setChasingTimer(1500);
        this.sonicBoomCooldown = this.f_19796_.nextInt(20) + 30;
    }

    public float getRangeDamageBasedOnDifficulty(DifficultyInstance diff) {
        // EASY gives 8 and NORMAL 12; every other difficulty, PEACEFUL included, gives 16.
        return diff.m_19048_() == Difficulty.EASY ? 8.0F : (diff.m_19048_() == Difficulty.NORMAL ? 12.0F : 16.0F);
    }

    /**
     * Blends previous and current heartbeat counters by partialTick and divides by 10, so a fresh
     * beat (10) yields 1.0 and fades to 0.
     */
    @OnlyIn(Dist.CLIENT)
    public float getHeartAnimation(float partialTick) {
        return Mth.m_14179_(partialTick, this.heartAnimationO, this.heartAnimation) / 10.0F;
    }

    /**
     * Same blend for the dots counter divided by 15, so its starting value of 50 yields about
     * 3.33.
     */
    @OnlyIn(Dist.CLIENT)
    public float getDotsAnimation(float partialTick) {
        return Mth.m_14179_(partialTick, this.dotsAnimationO, this.dotsAnimation) / 15.0F;
    }

    /**
     * Only living entities in the same level, passing EntitySelector.f_20406_, not allied, not of
     * type EntityType.f_20529_ or a warden, failing m_20147_ and m_21224_, and inside the level's
     * m_6857_ bounds.
     */
    public boolean canTargetEntity(@Nullable Entity target) {
        if (target instanceof LivingEntity livingentity) {
            return this.f_19853_ == target.f_19853_ && EntitySelector.f_20406_.test(target) && !this.m_7307_(target) && livingentity.m_6095_() != EntityType.f_20529_ && livingentity.m_6095_() != ModEntityTypes.WARDEN.get() && !livingentity.m_20147_() && !livingentity.m_21224_() && this.f_19853_.m_6857_().m_61935_(livingentity.m_142469_());
        } else {
            return false;
        }
    }

    /**
     * Returns the f_22277_ attribute squared, which canListen compares against m_20280_; an
     * attribute of 16 gives 256.
     */
    protected double getRangeDetection() {
        return this.m_21133_(Attributes.f_22277_) * this.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_6075_() {
        // Also mirrors the angry state into the static detected field on every call.
        super.m_6075_();
        detected(isWardenAngry());
        // The emerge sound plays when the dig-out counter reads 50; from 60 that is after ten
        // decrements in m_8107_.
        if (this.getDigOut() == 50) {
            this.f_19853_.m_5594_(null, this.m_142538_(), ModSounds.WARDEN_EMERGE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
        if (!this.isWardenAngry() && this.chaseTimer() <= 1 && !this.m_21532_()) {
            this.goToSculk = true;
        }
        // Dig-in starts once the chase timer reaches 1 and then keeps rising while m_21532_ is
        // false; after it passes 2 it continues even if the chase timer is refilled, and
        // navigation is stopped each call. The dig sound plays at 2, and at 100 m_146870_ is
        // called.
        if ((this.chaseTimer() <= 1 || this.getDigIn() > 2) && !this.m_21532_()) {
            this.setDigIn(this.getDigIn() + 1);
            this.m_21573_().m_26573_();
        }
        if (this.getDigIn() == 2) {
            m_5496_(ModSounds.WARDEN_DIG.get(), 1, 1);
        }
        if (this.getDigIn() >= 100) {
            this.m_146870_();
        }
        if (this.getScream() == 60) {
            this.m_5496_(ModSounds.WARDEN_ROAR.get(), 3, 1);
        }
    }

    @Override
    protected InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // Logs the current target on each interaction before the inherited handling.
        WardenAndSculk.LOGGER.info("The target is {}", this.m_5448_());
        return super.m_6071_(pPlayer, pHand);
    }

    /**
     * Called when the entity is attacked.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        Entity sourceEntity = source.m_7640_();
        if (this.chaseTimer() > 2) {
            this.setChasingTimer(1500);
        }
        if (this.isDiggingIn() || this.isDiggingOut()) {
            if (source.m_7640_() instanceof Arrow) {
                return false;
            }
            if (source.m_7640_() instanceof LivingEntity) {
                return false;
            }
        }
        // When a player attacker stands more than 2.5 above the warden, on an 80% roll: the
        // attacker is pushed along the warden's horizontal motion rescaled to 1.1, event byte 39
        // is broadcast, and a dust particle is placed near the warden on the server level.
        if (sourceEntity instanceof Player && sourceEntity.m_20186_() > this.m_20186_() + 2.5D && Math.random() < 0.8D) {
            Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(1.1D);
            // A stationary warden yields a zero vector, so no push or event occurs in that case.
            if (vec3.m_82556_() > 0.0D) {
                sourceEntity.m_5997_(vec3.f_82479_, 0.1D, vec3.f_82481_);
                this.f_19853_.m_7605_(this, (byte) 39);
            }
            if (this.f_19853_ instanceof ServerLevel) {
                double particleSpeed = this.f_19796_.nextFloat() * 0.04D;
                f_19853_.m_7106_(DustColorTransitionOptions.f_175752_, this.m_20185_() + this.f_19796_.nextInt(4) - 2.0D, this.m_20186_() + this.f_19796_.nextInt(3) + 1.0D, this.m_20189_() + this.f_19796_.nextInt(4) - 2.0D, 0.0D, particleSpeed, 0.001D);
            }
        }
        return super.m_6469_(source, amount);
    }

    public boolean m_7301_(MobEffectInstance potionEffectIn) {
        // Rejects MobEffects.f_19610_ outright; other effects follow the inherited rule.
        return potionEffectIn.m_19544_() == MobEffects.f_19610_ ? false : super.m_7301_(potionEffectIn);
    }

    public boolean m_6785_(double pDistanceToClosestPlayer) {
        // Returns true once the chase timer is 0 or less; otherwise the inherited distance-based
        // rule decides.
        return this.chaseTimer() <= 0 ? true : super.m_6785_(pDistanceToClosestPlayer);
    }

    /**
     * m_142066_, m_5789_ and m_6107_ all read the dig state: the first two are false while
     * digging, and m_6107_ is forced true.
     */
    public boolean m_142066_() {
        return !this.isDiggingIn() && !this.isDiggingOut() && super.m_142066_();
    }

    protected boolean m_6107_() {
        return super.m_6107_() || (this.isDiggingIn() || this.isDiggingOut());
    }

    public boolean m_5789_() {
        return !this.isDiggingIn() && !this.isDiggingOut();
    }

    /**
     * Skips the inherited per-tick movement entirely while digging in or out, so the warden stays
     * in place during both animations.
     */
    class WardenMoveControl extends MoveControl {
        public WardenMoveControl() {
            super(Warden.this);
        }

        public void m_8126_() {
            if (!Warden.this.isDiggingIn() && !Warden.this.isDiggingOut()) {
                super.m_8126_();
            }

        }
    }

    /**
     * Seeks a nearby block within 8 horizontally and 2 vertically that is not Blocks.f_49990_ and
     * has a block passing m_60795_ above it; it only starts and continues while m_20069_ holds and
     * the warden has no target.
     */
    static class OutFromWaterGoal extends MoveToBlockGoal {
        private final Warden warden;

        public OutFromWaterGoal(Warden warden, double speedModifier) {
            super(warden, speedModifier, 8, 2);
            this.warden = warden;
        }

        public boolean m_8036_() {
            return this.warden.m_20069_() && this.warden.m_5448_() == null ? super.m_8036_() : false;
        }

        public boolean m_8045_() {
            return this.warden.m_20069_() && this.shouldMoveTo(this.warden.f_19853_, this.f_25602_) && this.warden.m_5448_() == null;
        }

        protected boolean m_6465_(@NotNull LevelReader pLevel, @NotNull BlockPos pPos) {
            return this.shouldMoveTo(pLevel, pPos);
        }

        protected boolean shouldMoveTo(LevelReader levelIn, BlockPos pos) {
            BlockPos blockpos = pos.m_7494_();
            return !levelIn.m_8055_(pos).m_60713_(Blocks.f_49990_) && levelIn.m_8055_(blockpos).m_60795_();
        }
    }

    /**
     * Seeks a sculk block with three blocks above it that pass m_60795_, searching 8 horizontally
     * and 2 vertically, while goToSculk is set and there is no target.
     */
    static class GoToSculk extends MoveToBlockGoal {
        private final Warden warden;

        public GoToSculk(Warden warden, double speedModifier) {
            super(warden, speedModifier, 8, 2);
            this.warden = warden;
        }

        public boolean m_8036_() {
            return this.warden.goToSculk && this.warden.m_5448_() == null ? super.m_8036_() : false;
        }

        public boolean m_8045_() {
            return this.warden.goToSculk && this.m_6465_(this.warden.f_19853_, this.f_25602_) && this.warden.m_5448_() == null;
        }

        protected boolean m_6465_(LevelReader levelIn, BlockPos pos) {
            BlockPos blockpos = pos.m_7494_();
            return levelIn.m_8055_(pos).m_60713_(ModBlocks.SCULK.get()) && levelIn.m_8055_(blockpos).m_60795_() && levelIn.m_8055_(blockpos.m_7494_()).m_60795_() && levelIn.m_8055_(blockpos.m_6630_(2)).m_60795_();
        }

        /**
         * Clearing the flag on stop means the goal runs once per time m_6075_ sets goToSculk,
         * however it ended.
         */
        public void m_8041_() {
            this.warden.goToSculk = false;
        }
    }

    static class WardenPathNavigation extends GroundPathNavigation {
        WardenPathNavigation(Warden warden, Level level) {
            super(warden, level);
        }

        /**
         * Stores a fresh WalkNodeEvaluator in f_26508_ before building the PathFinder, since later
         * path steps read that field.
         */
        protected PathFinder m_5532_(int maxVisitedNodes) {
            this.f_26508_ = new WalkNodeEvaluator();

            return new PathFinder(this.f_26508_, maxVisitedNodes);
        }

        protected boolean m_7367_(BlockPathTypes blockPath) {
            // Path types LAVA, DAMAGE_FIRE, DANGER_FIRE, UNPASSABLE_RAIL and WATER are accepted on
            // top of whatever the inherited check allows.
            return blockPath == BlockPathTypes.LAVA || blockPath == BlockPathTypes.DAMAGE_FIRE || blockPath == BlockPathTypes.DANGER_FIRE || super.m_7367_(blockPath) || blockPath == BlockPathTypes.UNPASSABLE_RAIL || blockPath == BlockPathTypes.WATER;
        }

        public boolean m_6342_(BlockPos pPos) {
            // Positions holding Blocks.f_49991_ or Blocks.f_49990_ count as valid in addition to
            // those the inherited check accepts.
            return this.f_26495_.m_8055_(pPos).m_60713_(Blocks.f_49991_) || super.m_6342_(pPos) || this.f_26495_.m_8055_(pPos).m_60713_(Blocks.f_49990_);
        }
    }
}
