/*
 * Lets a warden react to nearby creatures that move, raising its phase step by step toward ANGRY.
 * m_8036_, and the rescan in m_8037_, pick a player and a general living entity that pass
 * predicate, and store them in playerTarget and target. m_8037_ then passes whichever one moved to
 * listenAction, and a player wins through isListeningPlayer. listenAction sends a vibration, plays
 * a sound that depends on the phase, and advances the phase. It shares ticksUntilFollow and the
 * listen timer with the Warden, so other warden code sees the same counters.
 */
package net.renverio.warden_and_sculk.entity.brain;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.vibrations.VibrationPath;
import net.renverio.warden_and_sculk.WardenAndSculk;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.phases.WardenPhases;
import net.renverio.warden_and_sculk.sound.ModSounds;

public class WardenDetectsMovementTarget extends Goal {
    public Player playerTarget;
    public LivingEntity target;
    public final Warden warden;
    public int ticksUntilChangeTarget;
    public int ticksUntilNextListenAnim;
    public boolean isListeningPlayer;
    /**
     * Accepts a living entity only when m_6084_ holds, it is not a Monster, Bat or Warden, and
     * m_7306_ against this warden is false; every scan below filters with it.
     */
    public final Predicate<LivingEntity> predicate;

    public WardenDetectsMovementTarget(Warden pMob) {
        this.warden = pMob;

        this.predicate = (living) -> {
            return living.m_6084_() && !(living instanceof Monster) && !(living instanceof Bat) && !(living instanceof Warden) && !living.m_7306_(this.warden);
        };
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
    }

    public boolean m_183429_() {
        return true;
    }

    /**
     * Clears both countdowns and the player flag, so a fresh run can rescan and listen on its
     * first tick.
     */
    public void m_8056_() {
        super.m_8056_();
        this.ticksUntilChangeTarget = 0;
        this.ticksUntilNextListenAnim = 0;
        this.isListeningPlayer = false;

    }

    public void m_8041_() {
        this.ticksUntilChangeTarget = 0;
    }

    /**
     * Returns the square of the f_22277_ attribute, for example 16 gives 256; m_8036_ and m_8045_
     * compare m_20280_ results against this value.
     */
    public double getRange(){
        return this.warden.m_21133_(Attributes.f_22277_)*this.warden.m_21133_(Attributes.f_22277_);
    }

    /**
     * SEARCH and HUNT use the normal listening sound with first float 0.8 and 1, UPSET uses the
     * angry sound with 1.2, and any other phase plays nothing.
     */
    public void playListenSound(){
        switch (this.warden.getPhaseAsWardenPhase()){
            case SEARCH -> this.warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 0.8f, 1f);
            case HUNT -> this.warden.m_5496_(ModSounds.WARDEN_LISTENING.get(), 1f, 1f);
            case UPSET -> this.warden.m_5496_(ModSounds.WARDEN_LISTENING_ANGRY.get(), 1.2f, 1f);
        }
    }

    public void listenAction(LivingEntity entity){

        // This check runs before the sound block resets the countdown, so the vibration and the
        // sound fire on the same call.
        if(this.ticksUntilNextListenAnim==0){
            if(this.warden.m_183503_() instanceof ServerLevel sLevel){
                // The third argument comes from the square root of m_123331_ between the warden
                // position raised by 3 and the entity position; for example 25 gives 5.0, which is
                // then passed to m_14107_.
                sLevel.m_143283_(new VibrationPath(entity.m_20097_(), new BlockPositionSource(this.warden.m_20097_().m_6630_(4)), Mth.m_14107_(Math.sqrt(this.warden.m_20097_().m_6630_(3).m_123331_(entity.m_20097_())))));
            }
        }
        // The sound also waits for the warden's listen timer, so it can be skipped while the
        // vibration still fires.
        if(this.ticksUntilNextListenAnim==0&&this.warden.getListenTimer()==0){
            playListenSound();
            this.warden.setListenTimer(30);
            this.ticksUntilNextListenAnim = this.m_186073_(40);
        }
        // Each call moves the phase one step: FIRST to SEARCH, SEARCH to INVESTIGATE, INVESTIGATE
        // to HUNT, HUNT to UPSET, UPSET to VERY_UPSET, VERY_UPSET to ANGRY; arrow cases never fall
        // through.
        if(!entity.m_20142_()){
            switch (this.warden.getPhaseAsWardenPhase()){
                case SEARCH->{
                    this.warden.setPhase(WardenPhases.INVESTIGATE);
                    // m_8037_ sets ticksUntilFollow to 40 after every listen, so this path call
                    // runs only when the counter reads 0 on entry.
                    if(this.warden.ticksUntilFollow==0){
                        this.warden.m_21573_().m_5624_(entity, 0.8d);
                        this.warden.ticksUntilFollow = this.m_183277_(40);
                    }
                }
                case HUNT->{
                    this.warden.setPhase(WardenPhases.UPSET);
                    if(this.warden.ticksUntilFollow==0){
                        this.warden.m_21573_().m_5624_(entity, 1d);
                        this.warden.ticksUntilFollow = this.m_183277_(40);
                    }
                }
                case UPSET->{
                    this.warden.setPhase(WardenPhases.VERY_UPSET);
                    if(this.warden.ticksUntilFollow==0){
                        this.warden.m_21573_().m_5624_(entity, 1d);
                        this.warden.ticksUntilFollow = this.m_183277_(40);
                    }
                }
                case FIRST->{
                    this.warden.setPhase(WardenPhases.SEARCH);
                    if(this.warden.ticksUntilFollow==0){
                        this.warden.m_21573_().m_5624_(entity, 0.8d);
                        this.warden.ticksUntilFollow = this.m_183277_(40);
                    }
                }
                case INVESTIGATE->{
                    this.warden.setPhase(WardenPhases.HUNT);
                    if(this.warden.ticksUntilFollow==0){
                        this.warden.m_21573_().m_5624_(entity, 0.8d);
                        this.warden.ticksUntilFollow = this.m_183277_(40);
                    }
                }
                // Final step: stops the navigation, sends event byte 39, and makes the entity the
                // warden's target through m_6710_.
                case VERY_UPSET->{
                    this.warden.m_21573_().m_26573_();
                    this.warden.setPhase(WardenPhases.ANGRY);
                    this.warden.f_19853_.m_7605_(this.warden, (byte) 39);
                    this.warden.m_6710_(entity);
                    WardenAndSculk.LOGGER.info("From WardenDetectsMovementTarget");

                }
                case ANGRY->{
                    // When already ANGRY, the entity is taken as target only if m_5448_ is empty,
                    // so an existing target is kept.
                    if(this.warden.m_5448_()==null){
                        this.warden.m_6710_(entity);
                        WardenAndSculk.LOGGER.info("From WardenDetectsMovementTarget");
                    }
                }

            }
        }else{

            // An entity for which m_20142_ holds skips every step and sends the warden straight to
            // ANGRY.
            this.warden.m_21573_().m_26573_();
            this.warden.setPhase(WardenPhases.ANGRY);
            this.warden.f_19853_.m_7605_(this.warden, (byte) 39);
            this.warden.m_6710_(entity);
        }

        // Pushes back the next periodic rescan in m_8037_ after each listen.
        this.ticksUntilChangeTarget = this.m_183277_(60);

    }

    public void m_8037_() {
        if(this.ticksUntilNextListenAnim > 0){
            this.ticksUntilNextListenAnim--;
        }

        if (this.ticksUntilChangeTarget > 0) {
            --this.ticksUntilChangeTarget;
        }

        // Rescans when the countdown reaches exactly 10, for example it goes from 11 to 10 on this
        // tick, or whenever m_26571_ reports true.
        if (this.ticksUntilChangeTarget == 10 || this.warden.m_21573_().m_26571_()) {
            this.playerTarget = this.warden.m_183503_().m_45963_(Player.class, TargetingConditions.m_148353_().m_26893_().m_26888_(this.predicate), null, this.warden.m_20185_(), this.warden.m_20186_(), this.warden.m_20189_(), this.warden.m_142469_().m_82377_(20d, 9.0D, 20d));
            // Players for whom m_7500_ or m_5833_ holds are dropped.
            if(this.playerTarget!=null&&(this.playerTarget.m_7500_() || this.playerTarget.m_5833_())){
                this.playerTarget = null;
            }
            this.target = this.warden.m_183503_().m_45963_(LivingEntity.class, TargetingConditions.m_148353_().m_26893_().m_26888_(this.predicate), null, this.warden.m_20185_(), this.warden.m_20186_(), this.warden.m_20189_(), this.warden.m_142469_().m_82377_(20d, 9.0D, 20d));

        }

        // A player counts only if canListen passes and one pair of old and current coordinates
        // differs.
        if(this.playerTarget!=null&&!(this.playerTarget.m_7500_() || this.playerTarget.m_5833_())&&this.warden.canListen(this.playerTarget)&&(this.playerTarget.f_19854_!=this.playerTarget.f_19790_||this.playerTarget.f_19856_!=this.playerTarget.f_19792_)){
            // Setting this flag keeps the general target from being handled on the same tick as
            // the player.
            this.isListeningPlayer = true;
            this.listenAction(this.playerTarget);
            this.warden.ticksUntilFollow = 40;

        }else{
            this.isListeningPlayer = false;
        }

        // Unlike the player check, the general target also counts when m_20142_ holds, even
        // without a change in position.
        if(this.target!=null&&!this.isListeningPlayer&&this.warden.canListen(this.target)&&(this.target.f_19854_!=this.target.f_19790_||this.target.f_19856_!=this.target.f_19792_||this.target.m_20142_())&&!(this.target instanceof Warden)){
            this.listenAction(this.target);
            this.warden.ticksUntilFollow = 40;
        }
    }

    /**
     * Unsquared attribute value, given to m_26883_ as the scan limit in m_8036_.
     */
    protected double getFollowDistance(){
        return this.warden.m_21133_(Attributes.f_22277_);
    }

    /**
     * Keeps running while the player is within range and not m_21224_; the general target path
     * also needs no m_5448_ and a warden that is neither screaming nor sniffing.
     */
    public boolean m_8045_() {
        return (this.playerTarget!=null&&this.warden.m_20280_(this.playerTarget) < this.getRange() && !this.playerTarget.m_21224_()) || (this.target!=null&&this.warden.m_20280_(this.target) < this.getRange() && !this.target.m_21224_() && this.warden.m_5448_()==null && !this.warden.isScreaming() && !this.warden.isSniffing());
    }

    public boolean m_8036_() {
        // Scans a 22 by 9 by 22 inflated box, wider than the 20 by 9 by 20 box used by the rescan
        // in m_8037_.
        this.playerTarget = this.warden.m_183503_().m_45963_(Player.class, TargetingConditions.m_148352_().m_26893_().m_26888_(this.predicate).m_26883_(this.getFollowDistance()), null, this.warden.m_20185_(), this.warden.m_20186_(), this.warden.m_20189_(), this.warden.m_142469_().m_82377_(22d, 9D, 22d));
        if(this.playerTarget!=null&&(this.playerTarget.m_7500_() || this.playerTarget.m_5833_())){
            this.playerTarget = null;
        }
        // The general target is searched only when no player was kept; otherwise target keeps its
        // earlier value.
        if(this.playerTarget==null){
            this.target = this.warden.m_183503_().m_45963_(LivingEntity.class, TargetingConditions.m_148352_().m_26893_().m_26888_(this.predicate).m_26883_(this.getFollowDistance()), null, this.warden.m_20185_(), this.warden.m_20186_(), this.warden.m_20189_(), this.warden.m_142469_().m_82377_(22d, 9D, 22d));
        }
        return this.warden.m_5448_()==null && this.warden.canListen() && ((this.target!=null&&this.warden.m_20280_(this.target) < this.getRange() && !this.target.m_21224_()) || (this.playerTarget!=null&&this.warden.m_20280_(this.playerTarget) < this.getRange() && !this.playerTarget.m_21224_()));
    }
}
