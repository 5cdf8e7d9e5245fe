/*
 * Runs the shrieker's shared behaviour, with the owner supplying the level, the position and the
 * event broadcast. Each tick it gathers nearby players once and uses that list for two rare random
 * effects: a darkness effect and one of two cave sounds. If the block state's PHASE is not ANGRY,
 * its TIMER is 0, blocked is false, the difficulty is not peaceful, GENERATED is false and the
 * config flag allows it, it scans the surrounding cube for a sculk sensor. The first matching
 * sensor schedules a tick on the shrieker block. Only the Blocked flag goes through load and save.
 */
package net.renverio.warden_and_sculk.block.block_entities;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.World;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.effect.ModEffects;
import net.renverio.warden_and_sculk.other.ModSounds;
import net.renverio.warden_and_sculk.phases.ShriekerPhases;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractShrieker {

    private static final Logger LOGGER = LogManager.getLogger();

    public int timer;
    public String phase;
    /**
     * Set by onEventTriggered and kept across reloads. While true, tick skips the sensor scan.
     */
    public boolean blocked;

    public abstract void broadcastEvent(int eventID);

    /**
     * The owner supplies these, so every tick reads the owner's current level and position.
     */
    public abstract World getLevel();
    public abstract BlockPos getPos();

    /**
     * Consumes only event id 1, and only when the level's field_72995_K flag is set. Any other id
     * returns false so the caller can fall back to its own handling.
     */
    public boolean onEventTriggered(int eventID) {
        if (eventID == 1 && this.getLevel().field_72995_K) {
            this.blocked = true;
            return true;
        } else {
            return false;
        }
    }

    public void load(BlockState blockState, CompoundNBT nbt) {
        // Reads the same "Blocked" key that save writes, so the flag survives a reload.
        this.blocked = nbt.func_74767_n("Blocked");

    }

    /**
     * Writes into the compound it is given and returns that same object.
     */
    public CompoundNBT save(CompoundNBT p_230246_1_) {
        p_230246_1_.func_74757_a("Blocked", this.blocked);
        return p_230246_1_;
    }

    public void tick() {

        BlockPos pos = this.getPos();
        World world = this.getLevel();
        BlockState blockstate = world.func_180495_p(pos);

        int x = pos.func_177958_n();
        int y = pos.func_177956_o();
        int z = pos.func_177952_p();
        // A new Random is made every tick, so each tick's rolls are independent of earlier ticks.
        Random random = new Random();

        // Built once per tick and shared by both effect loops and the scan below.
        List<? extends PlayerEntity> nearbyPlayers = world.func_217357_a(PlayerEntity.class, blockstate.func_196954_c(world, pos).func_197752_a().func_186670_a(pos).func_186662_g(35));

        // A 1-in-6000 roll per tick. The effect lasts 320 ticks, which is 16 seconds at 20 ticks
        // per second, at amplifier 0.
        if (random.nextInt(6000)==0 && !world.func_226660_f_(pos)) {
            for (PlayerEntity entityIterator : nearbyPlayers) {
                entityIterator.func_195064_c(new EffectInstance(ModEffects.DARKNESS_EFFECT.get(), 320, 0));
            }
        }


        if (random.nextInt(7500)==0 && !world.func_226660_f_(pos)) {
            for (PlayerEntity entityIterator : nearbyPlayers) {
                // The coin is flipped for each player, so two players in the same roll can hear
                // different sounds.
                if (random.nextBoolean()) {
                    world.func_184133_a(entityIterator, entityIterator.func_233580_cy_(), ModSounds.CAVE_WARDEN_SOUND.get(), SoundCategory.HOSTILE, 1.2f, 1);
                } else {
                    world.func_184133_a(entityIterator, entityIterator.func_233580_cy_(), ModSounds.CAVE_ANCIENT_STEPS.get(), SoundCategory.HOSTILE, 1.2f, 1);
                }
            }
        }

        // Every one of these gates must pass before the costly scan runs.
        if (blockstate.func_177229_b(SculkShrieker.PHASE) != ShriekerPhases.ANGRY && blockstate.func_177229_b(SculkShrieker.TIMER)==0 && !blocked) {
            if (!(world.func_175659_aa()== Difficulty.PEACEFUL) && !blockstate.func_177229_b(SculkShrieker.GENERATED) && WardenAndSculkConfig.generate_warden.get()) {
                if (nearbyPlayers != null) {
                    // Look for a powered sculk sensor in the surrounding area
                    for (int i = -7; i < 8; i++) {
                        for (int j = -7; j < 8; j++) {
                            for (int k = -7; k < 8; k++) {
                                BlockPos pos2 = new BlockPos(x+i, y+j, z+k);

                                BlockState blockstate2 = this.getLevel().func_180495_p(pos2);

                                if (blockstate2.func_177230_c() == ModBlocks.SCULK_SENSOR.get() && blockstate2.func_177229_b(BlockStateProperties.field_208190_q) && blockstate.func_177229_b(SculkShrieker.TIMER)==0) {
                                    world.func_195593_d(pos, ModBlocks.SCULK_SHRIEKER.get());
                                    world.func_195593_d(pos.func_177972_a(Direction.UP.func_176734_d()), ModBlocks.SCULK_SHRIEKER.get());

                                    // Schedules the shrieker's own block with a delay of 1 tick.
                                    world.func_205220_G_().func_205360_a(new BlockPos(pos), blockstate.func_177230_c(), 1);

                                    // Returning after the first match means at most one tick is
                                    // scheduled per call, however many sensors qualify.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

}
