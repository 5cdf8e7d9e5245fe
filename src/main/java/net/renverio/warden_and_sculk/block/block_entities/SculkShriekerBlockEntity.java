/*
 * Block entity for the sculk shrieker. It copies TIMER and PHASE from the block state when created
 * and saves them to NBT. It ticks a VibrationListener and watches nearby players. A received
 * vibration, or a moving player within reach, sets PLAYER_ANNOYED in the world. A later tick that
 * sees the annoyed state can scan a cube of blocks around it for an active sculk sensor. Each tick
 * also reschedules a block tick, with a delay chosen by whether a player is within 30 blocks.
 */
package net.renverio.warden_and_sculk.block.block_entities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.SculkSensorBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.gameevent.BlockPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.vibrations.VibrationListener;
import net.renverio.warden_and_sculk.block.ModBlocks;
import net.renverio.warden_and_sculk.block.SculkShrieker;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.phases.ShriekerPhase;

public class SculkShriekerBlockEntity extends BlockEntity implements BlockEntityTicker, VibrationListener.VibrationListenerConfig {
    /**
     * Mirrors the block state's TIMER at construction and is persisted under "shrieker_timer"; the
     * tick logic reads TIMER from the state, not this field.
     */
    public int timer;
    /**
     * String form of the PHASE value, saved as "shrieker_phase"; comparisons in the tick use the
     * state's PHASE directly.
     */
    public String phase;
    /**
     * When true, the tick skips the sensor scan even while annoyed.
     */
    public boolean blocked;
    private final VibrationListener listener;

    public SculkShriekerBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ModBlockEntities.SCULK_SHRIEKER_BLOCK_ENTITY.get(), pWorldPosition, pBlockState);
        this.timer = pBlockState.m_61143_(SculkShrieker.TIMER);
        this.phase = pBlockState.m_61143_(SculkShrieker.PHASE).toString();
        // Listener centred on this block's position with range 10, using this entity as its
        // config, so m_142008_ and m_142190_ below are its callbacks.
        this.listener = new VibrationListener(new BlockPositionSource(this.f_58858_), 10, this);
    }

    public VibrationListener getListener() {
        return this.listener;
    }

    /**
     * Every event is accepted except the shrieker's own placement or destruction.
     */
    public boolean m_142008_(Level pLevel, GameEventListener pListener, BlockPos pPos, GameEvent pGameEvent, @Nullable Entity pEntity) {

        // Only events at this exact position are excluded; the same event types elsewhere are
        // accepted.
        boolean destroyedHere = pGameEvent == GameEvent.f_157794_ && pPos.equals(this.m_58899_());
        boolean placedHere = pGameEvent == GameEvent.f_157797_ && pPos.equals(this.m_58899_());

        this.m_58900_();

        return !destroyedHere && !placedHere;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);

        // Keys must match those written in m_183515_, or loaded values are lost.
        this.timer = pTag.m_128451_("shrieker_timer");
        this.phase = pTag.m_128461_("shrieker_phase");


    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("shrieker_timer", this.timer);
        pTag.m_128359_("shrieker_phase", this.phase);
    }

    @Override
    public void m_142190_(Level world, GameEventListener listener, GameEvent event, int distance) {
        BlockState state = this.m_58900_();
        BlockPos pos = this.m_58899_();

        // The annoyed flag goes straight into the world, so the next tick's state already has it.
        world.m_46597_(pos, state.m_61124_(SculkShrieker.PLAYER_ANNOYED, true));

        Axolotl axolotl = EntityType.f_147039_.m_20615_(world);
        // Integer block coordinates put the axolotl at the block's minimum corner rather than its
        // centre.
        axolotl.m_6034_(this.m_58899_().m_123341_(), this.m_58899_().m_123342_(), this.m_58899_().m_123343_());
        world.m_7967_(axolotl);
    }



    @Override
    public void m_155252_(final Level world, final BlockPos pos, final BlockState state, final BlockEntity pBlockEntity) {
        // The listener is ticked first, so vibrations it handles this tick can annoy the block
        // before the checks below.
        this.listener.m_157898_(world);

        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();

        // Nearest player within 30 blocks; null when none is in range, which also disables the
        // sensor scan below.
        Player nearestPlayer = world.m_45924_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 30.0, true);

        if (nearestPlayer == null) {
            // Delay 0 when no player is near, 1 otherwise, so a block tick is requested again on
            // every pass.
            world.m_186460_(new BlockPos(pos), state.m_60734_(), 0);
        } else {
            world.m_186460_(pos, state.m_60734_(), 1);
        }


        // Checks only run while not yet annoyed and with TIMER at 0. The block is updated in the
        // loop, but the local state is not, so the check after it still sees the state from the
        // start of this tick.
        if (!state.m_61143_(SculkShrieker.PLAYER_ANNOYED) && state.m_61143_(SculkShrieker.TIMER) == 0) {
            // The search box is the render bounding box grown by 9 blocks on each side.
            for (Player player : world.m_45976_(Player.class,
                    pBlockEntity.getRenderBoundingBox().m_82400_(9.0D))) {
                // Players for whom m_6047_ or m_5833_ is true never annoy the shrieker.
                if (!player.m_6047_() && !player.m_5833_()) {

                    // Any sign of motion counts: m_20142_, a differing old/new coordinate pair, a
                    // velocity measure above 1e-28, or a changed walk value.
                    if (player.m_20142_()
                            || player.f_19854_ != player.f_19790_
                            || player.f_19856_ != player.f_19792_
                            || player.m_20184_().m_165925_() > 1e-28
                            || player.f_19787_ != player.f_19867_
                    ) {
                        // Each moving player writes the same tick-start state with the flag set,
                        // so several movers cause repeated identical writes.
                        world.m_46597_(pos, state.m_61124_(SculkShrieker.PLAYER_ANNOYED, true));
                    }


                }
            }
        }

        // Requires TIMER at 0 and a PHASE other than ANGRY, so an angry shrieker never rescans.
        if (state.m_61143_(SculkShrieker.PLAYER_ANNOYED) && state.m_61143_(SculkShrieker.PHASE) != ShriekerPhase.ANGRY && state.m_61143_(SculkShrieker.TIMER) == 0) {
            if (!this.blocked && world.m_46791_() != Difficulty.PEACEFUL) {
                // The scan also needs GENERATED false, the generate_warden config on, and the
                // player found within 30 blocks.
                if (!state.m_61143_(SculkShrieker.GENERATED) && WardenAndSculkConfig.COMMON.generate_warden.get() && nearestPlayer != null) {
                    // Scan the surrounding area for an active sculk sensor
                    for (int x2 = -7; x2 < 8; x2++) {
                        for (int y2 = -7; y2 < 8; y2++) {
                            for (int z2 = -7; z2 < 8; z2++) {
                                // Offsets run from -7 to 7, so 15 per axis and 3375 positions are
                                // checked in a full pass.
                                BlockPos nPos = new BlockPos(x + x2, y + y2, z + z2);
                                BlockState nState = world.m_8055_(nPos);

                                // The block entity is looked up through the stored level field
                                // rather than the world parameter, and must be a
                                // SculkSensorBlockEntity.
                                if (nState.m_60734_() == Blocks.f_152500_ && f_58857_.m_7702_(nPos) instanceof SculkSensorBlockEntity sculkEntity) {
                                    if (nState.m_61143_(BlockStateProperties.f_155999_) == SculkSensorPhase.ACTIVE && state.m_61143_(SculkShrieker.TIMER) == 0) {
                                        // Both this position and the one stepped to along
                                        // Direction.UP.m_122424_() are notified with the shrieker
                                        // block, then a tick one step ahead is scheduled.
                                        world.m_46672_(pos, ModBlocks.SCULK_SHRIEKER.get());
                                        world.m_46672_(pos.m_142300_(Direction.UP.m_122424_()), ModBlocks.SCULK_SHRIEKER.get());
                                        world.m_186460_(new BlockPos(pos), state.m_60734_(), 1);
                                        // Returning stops at the first active sensor, so at most
                                        // one trigger happens per tick.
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

    @Nullable
    public static ServerPlayer tryGetPlayer(@Nullable Entity entity) {
        // Candidates are checked in order (the entity itself, what m_6688_ returns, a projectile's
        // owner, an item's thrower) and the first ServerPlayer wins.
        if (entity instanceof ServerPlayer player) {
            return player;
        } else {
            if (entity != null) {
                Entity vehicle = entity.m_6688_();
                if (vehicle instanceof ServerPlayer player) {
                    return player;
                }
            }

            if (entity instanceof Projectile projectile) {
                Entity owner = projectile.m_37282_();
                if (owner instanceof ServerPlayer player) {
                    return player;
                }
            }

            if (entity instanceof ItemEntity entityItem) {
                // The thrower is resolved by the id from m_32056_ through the entity's own level,
                // so it is found only if that level returns a ServerPlayer.
                Entity thrower = entity.m_183503_().m_46003_(entityItem.m_32056_());
                if (thrower instanceof ServerPlayer player) {
                    return player;
                }
            }

            // Reached for a null entity or when no candidate is a ServerPlayer.
            return null;
        }
    }

}
