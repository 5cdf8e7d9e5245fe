/*
 * Implements a waterloggable shrieker block whose PHASE climbs CHILL, LITTLE_MOVEMENT, NERVOUS,
 * ANGRY and can end in a Warden spawn. A non-GENERATED shrieker gets a first scheduled tick in
 * m_6807_, after which m_7458_ reschedules itself: every 20 ticks while TIMER is above 0, every
 * tick at 0. On those passes an annoyed shrieker with a player within 20 blocks advances one phase
 * when an active sculk sensor sits nearby, and an ANGRY one at TIMER 0 calls generateWarden and
 * drops back to CHILL. m_141947_ jumps to ANGRY, and a Warden in the 24-block box holds these
 * steps off through the blocked flag.
 */
package net.renverio.warden_and_sculk.block;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.renverio.warden_and_sculk.block.block_entities.ModBlockEntities;
import net.renverio.warden_and_sculk.block.block_entities.SculkShriekerBlockEntity;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.effect.DarknessUtils;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;
import net.renverio.warden_and_sculk.phases.ShriekerPhase;
import net.renverio.warden_and_sculk.sound.ModSounds;

import org.jetbrains.annotations.NotNull;

public class SculkShrieker extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * TIMER runs 0 to 6: each phase change writes 6, and m_7458_ lowers it by one per 20-tick pass
     * while the config option is on, so the next step or Warden attempt waits for it to return to
     * 0.
     */
    public static final IntegerProperty TIMER = IntegerProperty.m_61631_("timer", 0, 6);
    /**
     * GENERATED is a state property, distinct from the generated field; beyond the default, this
     * class writes it only in m_5573_, and every later m_61124_ chain carries it over unchanged.
     */
    public static final BooleanProperty GENERATED = BooleanProperty.m_61465_("generated");
    /**
     * PLAYER_ANNOYED must be true for m_7458_ to look for an active sensor; this class only ever
     * writes false into it, on each step and each reset.
     */
    public static final BooleanProperty PLAYER_ANNOYED = BooleanProperty.m_61465_("player_annoyed");

    /**
     * Steps run CHILL, LITTLE_MOVEMENT, NERVOUS, ANGRY; from ANGRY a Warden attempt returns it to
     * CHILL, and m_141947_ can jump to ANGRY from any phase.
     */
    public static final EnumProperty<ShriekerPhase> PHASE = EnumProperty.m_61587_("phase", ShriekerPhase.class);

    /**
     * These three fields sit on the block object, not in the BlockState, so they only carry a value
     * within one call. blocked is recomputed on every pass of m_7458_ and copied to that shrieker's
     * block entity, which m_141947_ reads. generated ends generateWarden's searches once a Warden
     * is spawned; each caller clears it first. applyParticles asks m_7100_ for one particle burst
     * when the block event of an escalation or a step reaches m_8133_.
     */
    private boolean blocked = false;
    private boolean applyParticles = false;

    private boolean generated = false;

    public SculkShrieker(BlockBehaviour.Properties properties) {
        super(properties);
        // Gives all five properties a default, so a fresh state is dry, unannoyed, not GENERATED,
        // CHILL and at TIMER 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false).m_61124_(PLAYER_ANNOYED, false).m_61124_(TIMER, 0).m_61124_(GENERATED, false).m_61124_(PHASE, ShriekerPhase.CHILL));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // Every property written with m_61124_ in this class must appear in this list.
        pBuilder.m_61104_(WATERLOGGED, TIMER, GENERATED, PHASE, PLAYER_ANNOYED);
    }

    /**
     * A half-height 16 × 8 × 16 base with four 4 × 4 posts on its corners reaching the top, all in
     * sixteenths of a block, then moved by the state's offset for this position.
     */
    @NotNull
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext pContext) {
        Vec3 offset = state.m_60824_(world, pos);
        return Shapes.m_83124_(m_49796_(0, 0, 0, 16, 8, 16), m_49796_(0, 8, 0, 4, 16, 4), m_49796_(12, 8, 0, 16, 16, 4), m_49796_(12, 8, 12, 16, 16, 16), m_49796_(0, 8, 12, 4, 16, 16)).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    @Override
    @NotNull
    public FluidState m_5888_(BlockState pState) {
        // A waterlogged shrieker reports a water fluid state; otherwise the parent's fluid state
        // is used.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    @NotNull
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        // On each neighbour change while waterlogged, schedules a water update at this position
        // with water's own delay before the parent handles the change.
        if (pState.m_61143_(WATERLOGGED)) {
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
    }

    /**
     * True only while the state's fluid state is empty, so a waterlogged shrieker returns false.
     */
    public boolean m_7420_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return pState.m_60819_().m_76178_();
    }

    /**
     * The new state starts at CHILL, TIMER 0 and not annoyed, and is waterlogged only when the
     * target position already holds water.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(blockpos);

        Player entity = pContext.m_43723_();
        // GENERATED is the negation of entity.m_7500_(). A GENERATED shrieker never escalates,
        // never spawns a Warden and ignores entities (checks in m_6807_, m_7458_ and m_141947_).
        return this.m_49966_().m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_).m_61124_(PLAYER_ANNOYED, false).m_61124_(TIMER, 0).m_61124_(PHASE, ShriekerPhase.CHILL).m_61124_(GENERATED, !entity.m_7500_());
    }

    /**
     * Only a fresh placement of a non-GENERATED shrieker on the server level schedules the first
     * tick, 1 tick later. The check against the old block keeps the state writes of this same
     * block in m_7458_ and m_141947_ from scheduling extra ticks. Nothing in this class starts the
     * m_7458_ loop for a GENERATED shrieker.
     */
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        if (!pLevel.m_5776_() && !pState.m_60713_(pOldState.m_60734_()) && !pState.m_61143_(GENERATED)) {
            pLevel.m_186460_(new BlockPos(pPos), pState.m_60734_(), 1);
        }

    }

    public boolean m_5568_() {
        return false;
    }

    /**
     * Refuses mob spawns on this block for every placement type and entity type.
     */
    public boolean isValidSpawn(BlockState state, BlockGetter level, BlockPos pos, SpawnPlacements.Type type, EntityType<?> entityType) {
        return false;
    }

    public boolean m_7278_(BlockState pState) {
        return true;
    }

    /**
     * Maps PHASE to 0, 1, 2 or 3 in order; a phase outside these cases keeps the initial 0.
     * Example: a NERVOUS shrieker yields 2.
     */
    public int m_6782_(BlockState pState, Level pLevel, BlockPos pPos) {
        int i = 0;
        switch (pState.m_61143_(PHASE)) {
            case CHILL:
                i = 0;
                break;
            case LITTLE_MOVEMENT:
                i =  1;
                break;
            case NERVOUS:
                i = 2;
                break;
            case ANGRY:
                i = 3;
                break;
        }
        return i;
    }

    /**
     * True unless the floor is air or carries any of eight block tags; the fallback search in
     * generateWarden uses it in place of the first search's sculk requirement.
     */
    public boolean canSpawnWarden(BlockState state) {
        return !state.m_204336_(BlockTags.f_13033_) && !state.m_204336_(BlockTags.f_13039_) && !state.m_60795_() && !state.m_204336_(BlockTags.f_13032_) && !state.m_204336_(BlockTags.f_13030_) && !state.m_204336_(BlockTags.f_13104_) && !state.m_204336_(BlockTags.f_13073_) && !state.m_204336_(BlockTags.f_13035_) && !state.m_204336_(BlockTags.f_144287_);
    }

    /**
     * Breaking with a stack whose f_44985_ level is 0 does two separate things: under the game
     * rule it calls m_49805_ with 5, and off peaceful it plays the scream and calls
     * generateWarden. This path reads neither GENERATED, blocked nor a nearby player; only the
     * config option inside generateWarden can stop the attempt. The scream plays whether or not a
     * Warden appears.
     */
    @Override
    public void m_8101_(BlockState state, ServerLevel world, BlockPos pos, ItemStack stack) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        Random random = new Random();

        super.m_8101_(state,world,pos,stack);
        if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack) == 0) {
            if (world.m_46469_().m_46207_(GameRules.f_46136_)) {
                m_49805_(world, pos, 5);
            }
        }
        if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack) == 0) {
            if (world.m_46791_() != Difficulty.PEACEFUL) {
                world.m_5594_(null, pos, ModSounds.SCULK_SHRIEKER_SCREAM.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                generated = false;
                generateWarden(x, y, z, world, random);
            }
        }
    }

    /**
     * Makes at most two searches and spawns at most one Warden per call. The first runs only when
     * a player is within 18 blocks of (x, y, z); the second runs when the first is skipped or
     * finds nothing. A floor qualifies when it has air at +1, +2 and +3 above it plus two air
     * positions beside the column.
     */
    public void generateWarden(int x, int y, int z, ServerLevel world, Random random) {
        // Once generated is true, both searches are skipped; each caller resets it first.
        if(WardenAndSculkConfig.COMMON.generate_warden.get() && !generated){
            Player player = world.m_45924_(x, y, z, 18.0D, true);
            int x2;
            int z2;
            int y2;
            BlockState wardState2;
            BlockState wardState3;
            BlockPos wardPos;
            BlockPos wardPos2;
            BlockPos wardPos3;
            // First try on sculk near the closest player, then fall back to the area around the shrieker.
            if(player != null){
                // Up to 120 tries; nextInt(12) - 6 gives offsets -6 to 5, so the tried columns
                // form a 12 × 12 square around the player reaching one block further on the
                // negative side. Only a ModBlocks.SCULK floor counts here.
                for (int count = 0; count < 120; ++count) {
                    x2 = random.nextInt(12) - 6;
                    z2 = random.nextInt(12) - 6;

                    // Each column is checked at 14 heights, -4 to 9, from the bottom up, so the
                    // lowest fitting floor in a column wins; worst case 120 × 14 = 1680 floors per
                    // search.
                    for (y2 = -4; y2 < 10; ++y2) {
                        wardPos = new BlockPos(player.m_20185_() + x2, player.m_20186_() + y2, player.m_20189_() + z2);
                        wardPos2 = wardPos.m_6630_(2).m_142125_();
                        wardPos3 = wardPos.m_6630_(3).m_142126_();
                        wardState2 = world.m_8055_(wardPos2);
                        wardState3 = world.m_8055_(wardPos3);
                        if (world.m_8055_(wardPos).m_60713_(ModBlocks.SCULK.get()) &&
                                world.m_8055_(wardPos.m_7494_()).m_60795_() &&
                                world.m_8055_(wardPos.m_6630_(3)).m_60795_() &&
                                world.m_8055_(wardPos.m_6630_(2)).m_60795_() &&
                                wardState2.m_60795_() && wardState3.m_60795_()) {
                            Warden entityToSpawn = new Warden(ModEntityTypes.WARDEN.get(), world);
                            // The Warden is placed one block above the floor; if
                            // checkSpawnObstruction rejects it, that Warden is never added to the
                            // world and the next height is tried.
                            entityToSpawn.m_6034_(wardPos.m_123341_(), wardPos.m_123342_() + 1, wardPos.m_123343_());
                            if (Warden.checkSpawnObstruction(world, entityToSpawn)) {
                                entityToSpawn.setChasingTimer(2000);
                                entityToSpawn.setDigOut(50);
                                entityToSpawn.m_6518_(world, world.m_6436_(entityToSpawn.m_20097_()), MobSpawnType.MOB_SUMMONED, null, null);
                                world.m_7967_(entityToSpawn);
                                generated = true;
                                applyParticles = false;
                                // This break leaves only the height loop; the generated check
                                // below it ends the outer loop.
                                break;
                            }
                        }
                    }
                    if (generated) break;
                }
            }
            if(!generated){
                // Fallback around the shrieker itself: 45 tries with offsets -8 to 7, a 16 × 16
                // square, floors judged by canSpawnWarden, and side checks at x + 1 and x - 1
                // three blocks up.
                for (int count = 0; count < 45; ++count) {
                    x2 = random.nextInt(16) - 8;
                    z2 = random.nextInt(16) - 8;

                    for (y2 = -4; y2 < 10; ++y2) {
                        wardPos = new BlockPos(x + x2, y + y2, z + z2);
                        wardPos2 = new BlockPos(x + x2 + 1, y + y2 + 3, z + z2);
                        wardPos3 = new BlockPos(x + x2 - 1, y + y2 + 3, z + z2);
                        wardState2 = world.m_8055_(wardPos2);
                        wardState3 = world.m_8055_(wardPos3);
                        if (canSpawnWarden(world.m_8055_(wardPos)) && world.m_8055_(wardPos.m_7494_()).m_60795_() && world.m_8055_(wardPos.m_6630_(3)).m_60795_() && world.m_8055_(wardPos.m_6630_(2)).m_60795_() && wardState2.m_60795_() && wardState3.m_60795_()) {
                            Warden entityToSpawn = new Warden(ModEntityTypes.WARDEN.get(), world);
                            entityToSpawn.m_6034_(x + x2, y + y2 + 1, z + z2);
                            if (Warden.checkSpawnObstruction(world, entityToSpawn)) {
                                entityToSpawn.setChasingTimer(2000);
                                entityToSpawn.setDigOut(50);
                                entityToSpawn.m_6518_(world, world.m_6436_(entityToSpawn.m_20097_()), MobSpawnType.MOB_SUMMONED, null, null);
                                world.m_7967_(entityToSpawn);
                                generated = true;
                                applyParticles = false;
                                break;
                            }
                        }
                    }
                    if (generated) break;
                }
            }
        }
    }
    /**
     * Runs on each scheduled tick on the server level. It refreshes blocked, reschedules itself,
     * then takes at most one of two actions: a phase step or, when ANGRY, a Warden attempt. Every
     * check reads state as handed in, so TIMER and PHASE writes made here are only seen on the
     * next pass.
     */
    @Override
    public void m_7458_(BlockState state, ServerLevel world, BlockPos pos, Random random) {
        super.m_7458_(state,world,pos,random);
        this.blocked = false;

        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();

        // Both actions need a player within 20 blocks. generateWarden looks within 18, so for
        // example a player 19 blocks away sends it straight to its fallback search.
        Player player = world.m_45924_(x, y, z, 20.0D, false);

        // The search box is the shape's bounding box moved to pos and grown by 24 blocks on every
        // side; for a full-block-sized shape it spans 49 blocks across.
        Warden warden = world.m_45963_(Warden.class, TargetingConditions.m_148353_().m_26893_(), null, x, y, z, state.m_60808_(world, pos).m_83215_().m_82338_(pos).m_82400_(24.0D));
        this.blocked = warden != null;
        // If the block entity is missing or of another type the copy is skipped, and m_141947_
        // then treats this shrieker as not blocked.
        if (world.m_7702_(pos) instanceof SculkShriekerBlockEntity shrieker) shrieker.blocked = this.blocked;

        // The timer counts down only while the config option is on, but the 20-tick pass goes on
        // either way. At 0 the block is rechecked every tick.
        if (state.m_61143_(TIMER) > 0) {
            // Traced: a step at TIMER 0 schedules the next pass 1 tick later and writes 6; passes
            // then read 6, 5, 4, 3, 2, 1 with 20 ticks between, so TIMER is read as 0 again 1 + 6
            // × 20 = 121 ticks after the step.
            world.m_186460_(new BlockPos(pos), state.m_60734_(), 20);
            if(WardenAndSculkConfig.COMMON.generate_warden.get()){
                world.m_46597_(pos, state.m_61124_(TIMER, state.m_61143_(TIMER) - 1));
            }
        } else {
            world.m_186460_(new BlockPos(pos), state.m_60734_(), 1);
        }

        if(state.m_61143_(PLAYER_ANNOYED) && state.m_61143_(PHASE) != ShriekerPhase.ANGRY && state.m_61143_(TIMER) == 0 && !this.blocked && world.m_46791_() != Difficulty.PEACEFUL && !state.m_61143_(GENERATED) && WardenAndSculkConfig.COMMON.generate_warden.get() && player != null) {
            // Scans offsets -7..7 on each axis, which is 15 × 15 × 15 = 3375 positions. The first
            // ACTIVE sculk sensor found in that cube triggers the one step.
            for(int x2 = -7; x2 < 8; ++x2) {
                for(int y2 = -7; y2 < 8; ++y2) {
                    for(int z2 = -7; z2 < 8; ++z2) {
                        BlockPos nPos = new BlockPos(x + x2, y + y2, z + z2);
                        BlockState nState = world.m_8055_(nPos);
                        if (nState.m_60734_() == Blocks.f_152500_ && nState.m_61143_(BlockStateProperties.f_155999_) == SculkSensorPhase.ACTIVE && state.m_61143_(TIMER) == 0) {
                            world.m_7696_(pos, this, 1, 0);
                            // Sound and darkness use the state from before the step, so a CHILL
                            // shrieker stepping to LITTLE_MOVEMENT plays the chill sound.
                            playSoundUsingPhase(state, world, pos);

                            DarknessUtils.applyDarknessAround(world, new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), null, 20);
                            // No ANGRY case is needed, as the condition above rules it out. Each
                            // step writes TIMER 6 and clears PLAYER_ANNOYED, so another step needs
                            // both a fresh annoyance and the full countdown.
                            switch (state.m_61143_(PHASE)) {
                                case CHILL:
                                    world.m_46597_(pos, state.m_61124_(PHASE, ShriekerPhase.LITTLE_MOVEMENT).m_61124_(TIMER, 6).m_61124_(PLAYER_ANNOYED, false));
                                    break;
                                case LITTLE_MOVEMENT:
                                    world.m_46597_(pos, state.m_61124_(PHASE, ShriekerPhase.NERVOUS).m_61124_(TIMER, 6).m_61124_(PLAYER_ANNOYED, false));
                                    break;
                                case NERVOUS:
                                    world.m_46597_(pos, state.m_61124_(PHASE, ShriekerPhase.ANGRY).m_61124_(TIMER, 6).m_61124_(PLAYER_ANNOYED, false));
                            }
                            // Returning after the first active sensor limits each pass to one
                            // step. When no sensor is active nothing is written, PLAYER_ANNOYED
                            // stays set and the 1-tick rescheduling repeats the 3375-position scan
                            // on the next tick.
                            return;
                        }
                    }
                }
            }
        }else if (state.m_61143_(PHASE) == ShriekerPhase.ANGRY && !state.m_61143_(GENERATED) && state.m_61143_(TIMER) == 0 && !this.blocked && world.m_46791_() != Difficulty.PEACEFUL && player != null) {
            // Reached only for ANGRY, since the step branch excludes that phase. PLAYER_ANNOYED
            // isn't required here, and the config option is left to generateWarden.
            generated = false;
            generateWarden(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), world, random);
            // The reset to CHILL with TIMER 6 happens whether or not a Warden was spawned, so a
            // failed search still costs the full countdown.
            world.m_46597_(pos, state.m_61124_(PHASE, ShriekerPhase.CHILL).m_61124_(TIMER, 6).m_61124_(PLAYER_ANNOYED, false));
        }

    }

    /**
     * Picks one of three sounds by the phase of the state passed in, each in the hostile category
     * at volume and pitch 1.
     */
    public void playSoundUsingPhase(BlockState state, Level world, BlockPos pos) {
        // ANGRY falls through to the chill sound, but the call in m_7458_ never sees ANGRY.
        if(state.m_61143_(PHASE) == ShriekerPhase.NERVOUS) {
            world.m_5594_(null, pos, ModSounds.SCULK_SHRIEKER_SCREAM.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        } else if (state.m_61143_(PHASE) == ShriekerPhase.LITTLE_MOVEMENT) {
            world.m_5594_(null, pos, ModSounds.SCULK_SHRIEKER_LITTLE.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        } else {
            world.m_5594_(null, pos, ModSounds.SCULK_SHRIEKER_CHILL.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }

    /**
     * Skips the change when the block entity reports blocked, on peaceful, for GENERATED shriekers
     * and for Warden entities. Otherwise it sets ANGRY in one go and leaves TIMER alone, so the
     * Warden attempt in m_7458_ still waits for TIMER 0 and a player within 20 blocks. The blocked
     * value read here is the one from the last m_7458_ pass.
     */
    @Override
    public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity) {
        super.m_141947_(world, pos, state, entity);
        if (!(world.m_7702_(pos) instanceof SculkShriekerBlockEntity shrieker && shrieker.blocked) && world.m_46791_() != Difficulty.PEACEFUL && !state.m_61143_(GENERATED) && !(entity instanceof Warden)) {
            world.m_46597_(pos, state.m_61124_(PHASE, ShriekerPhase.ANGRY));
            // A block event goes out on every qualifying call, even when the phase was already
            // ANGRY, so each such call brings another particle burst on clients.
            world.m_7696_(pos, this, 1, 0);
        }

    }

    /**
     * Draws four SHRIEKER_SCREAM particles in a column through the block's centre, half a block
     * apart with almost no velocity, then clears the flag so one request gives one burst. For a
     * shrieker at (10, 64, -3) they appear at x 10.5, z -2.5 and heights 63.5, 64, 64.5 and 65.
     */
    public void m_7100_(BlockState state, Level world, BlockPos pos, Random rand) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (this.applyParticles) {
            world.m_7106_(ModParticleTypes.SHRIEKER_SCREAM.get(), x + 0.5D, y - 0.5D, z + 0.5D, 1.0E-4D, 0.001D, 1.0E-4D);
            world.m_7106_(ModParticleTypes.SHRIEKER_SCREAM.get(), x + 0.5D, y, z + 0.5D, 1.0E-4D, 0.001D, 1.0E-4D);
            world.m_7106_(ModParticleTypes.SHRIEKER_SCREAM.get(), x + 0.5D, y + 0.5D, z + 0.5D, 1.0E-4D, 0.001D, 1.0E-4D);
            world.m_7106_(ModParticleTypes.SHRIEKER_SCREAM.get(), x + 0.5D, y + 1.0D, z + 0.5D, 1.0E-4D, 0.001D, 1.0E-4D);
            this.applyParticles = false;
        }

    }

    /**
     * A block event reaches the server and the client of each nearby player; on a client it shows
     * the burst at this shrieker.
     */
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int id, int param) {
        if (world.f_46443_) {
            this.applyParticles = true;
            this.m_7100_(state, world, pos, world.f_46441_);
        }
        // id and param are not read, and true is returned on both sides.
        return true;
    }

    /**
     * Each shrieker gets a SculkShriekerBlockEntity, which keeps the per-position blocked copy and
     * supplies the listener in m_142226_.
     */
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SculkShriekerBlockEntity(pPos, pState);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Clients get no ticker, so the block entity's m_155252_ runs only on the server level.
        return !pLevel.f_46443_ ? m_152132_(pBlockEntityType, ModBlockEntities.SCULK_SHRIEKER_BLOCK_ENTITY.get(), (level, pos, state, blockEntity) -> {
            blockEntity.m_155252_(level, pos, state, blockEntity);
        }) : null;
    }

    @Nullable
    public <T extends BlockEntity> GameEventListener m_142226_(Level pLevel, T pBlockEntity) {
        // Any other block entity yields null, so no listener is returned for it.
        return pBlockEntity instanceof SculkShriekerBlockEntity shrieker ? shrieker.getListener() : null;
    }

    /**
     * The block is drawn from its model.
     */
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }
}
