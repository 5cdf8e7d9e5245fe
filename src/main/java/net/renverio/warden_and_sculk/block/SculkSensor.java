/*
 * A waterloggable half-height block that turns nearby movement into a redstone signal. A tick that
 * reschedules itself, started when the block is added, does one of two things. For an unlit sensor
 * it scans a box for moving throwables, living entities and players, and for lit sensors of the
 * same block nearby. For a lit sensor it counts down and then turns it off. Entities touching the
 * block can also light it directly, and every activation writes POWER_0_15 and LIT into the block
 * state, which the redstone and comparator methods read back.
 */
package net.renverio.warden_and_sculk.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.renverio.warden_and_sculk.config.WardenAndSculkConfig;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import net.renverio.warden_and_sculk.other.ModSounds;
import net.renverio.warden_and_sculk.particles.ModParticleTypes;

public class SculkSensor
extends Block
implements IWaterLoggable {
    public static final BooleanProperty BLOCKITEMS = BooleanProperty.func_177716_a((String)"blockitems");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final BooleanProperty LIT = BlockStateProperties.field_208190_q;
    public static final BooleanProperty BLOCKSBLOCK = BooleanProperty.func_177716_a((String)"blocksblock");
    public static final BooleanProperty BLOCKWORLD = BooleanProperty.func_177716_a((String)"blockworld");
    public static final BooleanProperty BLOCKHURTENTITY = BooleanProperty.func_177716_a((String)"blockentityhurt");
    /**
     * While true, an unlit sensor neither scans in its tick nor reacts to contact, but a lit one
     * still counts down and turns off.
     */
    public static final BooleanProperty BLOCKENTITYMOVEMENT = BooleanProperty.func_177716_a((String)"blockentitymove");
    /**
     * Signal strength written on activation: 7 for a moving throwable, 6 for a chain, 2 for item
     * contact and 1 for a living entity or player; turning off writes 0.
     */
    public static final IntegerProperty POWER_0_15 = BlockStateProperties.field_208136_ak;
    /**
     * The lit timer and the chain counter are kept per placed sensor, keyed by its position, as
     * the one block instance serves every sensor.
     */
    private Map<BlockPos, Integer> litTicks;
    private Map<BlockPos, Float> chainCount;
    private boolean sculkBlocked;
    public boolean playerMoved;

    public SculkSensor(AbstractBlock.Properties properties) {
        super(properties);
        // The default state has every custom flag false, is unlit and has power 0.
        this.func_180632_j((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)this.func_176194_O().func_177621_b()).func_206870_a(BLOCKHURTENTITY, false)).func_206870_a(BLOCKSBLOCK, false)).func_206870_a(BLOCKITEMS, false)).func_206870_a(BLOCKENTITYMOVEMENT, false)).func_206870_a(WATERLOGGED, false)).func_206870_a(BLOCKWORLD, false)).func_206870_a(POWER_0_15, 0)).func_206870_a(LIT, false));
        // The maps start empty; the merge calls create each position's entry on first use.
        this.litTicks = new HashMap<>();
        this.chainCount = new HashMap<>();
        this.sculkBlocked = false;
    }

    public boolean func_200123_i(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return true;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        Vector3d vector3d = state.func_191059_e(worldIn, pos);
        // The box is in sixteenths of a block, so 16 by 8 by 16 covers the lower half, 0 to 0.5 in
        // height, shifted by the state's offset vector.
        return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 0.0, 0.0, 16.0, 8.0, 16.0), new VoxelShape[0]).func_197751_a(vector3d.field_72450_a, vector3d.field_72448_b, vector3d.field_72449_c);
    }

    public BlockState func_196258_a(BlockItemUseContext context) {
        boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
        return (BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)((BlockState)this.func_176223_P().func_206870_a(WATERLOGGED, flag)).func_206870_a(BLOCKITEMS, false)).func_206870_a(BLOCKSBLOCK, false)).func_206870_a(BLOCKENTITYMOVEMENT, false)).func_206870_a(BLOCKHURTENTITY, false)).func_206870_a(BLOCKWORLD, false)).func_206870_a(POWER_0_15, 0)).func_206870_a(LIT, false);
    }

    public boolean canSpawnInBlock() {
        return false;
    }

    public boolean canEntitySpawn(IBlockReader worldIn, BlockPos pos, EntityType<?> type) {
        return false;
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All eight properties must be listed here, because setting a property the state does not
        // hold, as the constructor and placement do, throws.
        builder.func_206894_a(new Property[]{LIT, WATERLOGGED, POWER_0_15, BLOCKWORLD, BLOCKHURTENTITY, BLOCKENTITYMOVEMENT, BLOCKITEMS, BLOCKSBLOCK,});
    }

    public FluidState func_204507_t(BlockState blockState) {
        return blockState.func_177229_b(WATERLOGGED) != false ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(blockState);
    }

    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (stateIn.func_177229_b(WATERLOGGED).booleanValue()) {
            // While waterlogged, a tick for the water is scheduled at the sensor with that fluid's
            // own delay, so the water reacts to neighbour changes. The state itself comes back
            // unchanged from super.
            worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
        }
        return super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    public boolean canConnectRedstone(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return true;
    }

    @Override
    public void func_220062_a(BlockState state, ServerWorld world, BlockPos pos, ItemStack stack) {
        int i = pos.func_177958_n();
        int j = pos.func_177956_o();
        int k = pos.func_177952_p();
        super.func_220062_a(state, world, pos, stack);
        // The orb is spawned only on the server and only when the tool stack has level zero of
        // that enchantment. It is worth 6 and sits at the block's integer corner, not its centre.
        if (!world.func_201670_d() && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) == 0) {
            ((World)world).func_217376_c((Entity)new ExperienceOrbEntity((World)world, (double)i, (double)j, (double)k, 6));
        }
    }

    public boolean func_149740_M(BlockState state) {
        // Both return true only while LIT is set, so the power stored then is read.
        return state.func_177229_b(LIT).booleanValue();
    }

    public boolean func_149744_f(BlockState state) {
        return state.func_177229_b(LIT).booleanValue();
    }

    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        // Every side gets the stored POWER_0_15. Because deactivate writes 0 together with LIT
        // false, an unlit sensor gives 0.
        return (Integer)blockState.func_177229_b(POWER_0_15);
    }

    public int func_180641_l(BlockState blockState, World worldIn, BlockPos pos) {
        // A comparator reads the same value, for example 7 after a moving throwable.
        return (Integer)blockState.func_177229_b(POWER_0_15);
    }

    private void updateNeighbors(BlockState state, World worldIn, BlockPos pos) {
        // Seven notifications in all: the sensor's own position and its six neighbours.
        worldIn.func_195593_d(pos, (Block)this);
        for (Direction direction : Direction.values()) {
            worldIn.func_195593_d(pos.func_177972_a(direction), (Block)this);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, worldIn, pos, oldState, isMoving);
        worldIn.func_205220_G_().func_205360_a(pos, (Block)this, 1);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        super.func_225534_a_(state, world, pos, random);
        int i = pos.func_177958_n();
        int j = pos.func_177956_o();
        int k = pos.func_177952_p();
        // The config picks a delay of 0 or 1 for the next run. Rescheduling comes before any
        // check, so the loop continues whichever branch runs below.
        if (WardenAndSculkConfig.sculk_sensor_act.get().booleanValue()) {
            world.func_205220_G_().func_205360_a(pos, (Block)this, 0);
        } else {
            world.func_205220_G_().func_205360_a(pos, (Block)this, 1);
        }
        if (!state.func_177229_b(LIT).booleanValue() && !state.func_177229_b(BLOCKENTITYMOVEMENT).booleanValue()) {
            // Worked box: the shape's bounds, 1 by 0.5 by 1, moved to pos and grown by 7, span x
            // from pos.x-7 to pos.x+8 and y from pos.y-7 to pos.y+7.5. The same box is used for
            // all three passes.
            List<ThrowableEntity> list = world.func_217357_a(ThrowableEntity.class, state.func_196954_c((IBlockReader)world, pos).func_197752_a().func_186670_a(pos).func_186662_g(7.0));
            if (list != null) {
                for (ThrowableEntity throwable : list) {
                    // A throwable whose motion equals Vector3d.field_186680_a, the zero vector, is
                    // skipped.
                    if (throwable.func_213322_ci().equals(Vector3d.field_186680_a)) continue;
                    // Each hit rewrites the tick-start state, which is unlit. If several entities
                    // hit in one tick, the last write's power wins: a moving throwable followed by
                    // a walking creature leaves power 1.
                    world.func_175656_a(pos, (BlockState)state.func_206870_a(BlockStateProperties.field_208136_ak, 7));
                    this.sculkBlocked = true;
                    this.activate(state, (World)world, pos);
                    this.updateNeighbors(state, (World)world, pos);
                    if (!(world instanceof ServerWorld)) continue;
                    world.func_195594_a((IParticleData)ModParticleTypes.SONIC_BOOM_PARTICLE.get(), throwable.func_226277_ct_(), throwable.func_226278_cu_(), throwable.func_226281_cx_(), 1.0, 0.0, 0.1);
                    // This check looks at the block at the sensor's own position, while the living
                    // and player passes look at the block above it, at j + 1.
                    if (!(world.func_180495_p(new BlockPos(i, j, k)).func_177230_c() instanceof FlowingFluidBlock) && !state.func_177229_b(WATERLOGGED).booleanValue()) {
                        world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_ACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                    }
                }
            }
            List<LivingEntity> list2 = world.func_217357_a(LivingEntity.class, state.func_196954_c((IBlockReader)world, pos).func_197752_a().func_186670_a(pos).func_186662_g(7.0));
            if (list2 != null) {
                for (LivingEntity living : list2) {
                    BlockPos blockpos = new BlockPos(living.func_226277_ct_(), living.func_226278_cu_(), living.func_226281_cx_());
                    // Players are left to the player pass below. Walking entities that are not sprinting or swimming are ignored when sneaking, standing still, a Warden or on wool
                    if (living instanceof PlayerEntity || !living.func_70051_ag() && !living.func_203007_ba() && (living.func_213453_ef() || !(Math.abs(living.func_213322_ci().field_72450_a) > 0.0001) && !(Math.abs(living.func_213322_ci().field_72449_c) > 0.0001) || living instanceof Warden || living.func_213339_cH().func_235714_a_(BlockTags.field_199897_a))) continue;
                    // Particle motion, worked: an entity at x 10.5 near a sensor at i 10 gives d0
                    // = 10.5 - 8 = 2.5. For d1 the two 0.5 terms cancel, leaving func_70047_e()
                    // minus j.
                    double d0 = living.func_226277_ct_() - (double)i * 0.8;
                    double d1 = living.func_70047_e() + 0.5 - (0.5 + (double)j);
                    double d2 = living.func_226281_cx_() - (double)k * 0.8;
                    world.func_195594_a((IParticleData)ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), living.func_226277_ct_(), living.func_226278_cu_(), living.func_226281_cx_(), d0, d1, d2);
                    if (!(world.func_180495_p(new BlockPos(i, j + 1, k)).func_177230_c() instanceof FlowingFluidBlock) && !state.func_177229_b(WATERLOGGED).booleanValue()) {
                        world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_ACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                    }
                    // The power is stored before activate, which reads the world's current state
                    // and so keeps this value while adding LIT.
                    world.func_175656_a(pos, (BlockState)state.func_206870_a(BlockStateProperties.field_208136_ak, 1));
                    this.sculkBlocked = true;
                    this.activate(state, (World)world, pos);
                    this.updateNeighbors(state, (World)world, pos);
                }
            }
            // Players are also LivingEntity instances; the living pass above skips them, so only
            // this pass, with its spectator and creative exclusions, handles them.
            List<PlayerEntity> list3 = world.func_217357_a(PlayerEntity.class, state.func_196954_c((IBlockReader)world, pos).func_197752_a().func_186670_a(pos).func_186662_g(7.0));
            if (list3 != null) {
                for (PlayerEntity playerentity : list3) {
                    // Besides spectators, creative players and sneaking ones, a player is skipped
                    // when field_70169_q equals field_70142_S and field_70166_s equals
                    // field_70136_U while func_70051_ag is false, or when standing on a block in
                    // the wool tag.
                    if (playerentity.func_175149_v() || playerentity.func_184812_l_() || playerentity.func_213453_ef() || playerentity.field_70169_q == playerentity.field_70142_S && playerentity.field_70166_s == playerentity.field_70136_U && !playerentity.func_70051_ag() || playerentity.func_213339_cH().func_235714_a_(BlockTags.field_199897_a)) continue;
                    double d0 = playerentity.func_226277_ct_() - (double)i * 0.8;
                    double d1 = playerentity.func_70047_e() + 0.5 - (0.5 + (double)j);
                    double d2 = playerentity.func_226281_cx_() - (double)k * 0.8;
                    world.func_195594_a((IParticleData)ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), playerentity.func_226277_ct_(), playerentity.func_226278_cu_(), playerentity.func_226281_cx_(), d0, d1, d2);
                    if (!(world.func_180495_p(new BlockPos(i, j + 1, k)).func_177230_c() instanceof FlowingFluidBlock) && !state.func_177229_b(WATERLOGGED).booleanValue()) {
                        world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_ACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                    }
                    world.func_175656_a(pos, (BlockState)state.func_206870_a(BlockStateProperties.field_208136_ak, 1));
                    this.sculkBlocked = true;
                    this.activate(state, (World)world, pos);
                    this.updateNeighbors(state, (World)world, pos);
                }
            }
            // Chain activation from lit sensors nearby
            for (double rangex = -8.0; rangex < 9.0; rangex += 1.0) {
                for (double rangey = -8.0; rangey < 9.0; rangey += 1.0) {
                    for (double rangez = -8.0; rangez < 9.0; rangez += 1.0) {
                        BlockState nearbyState = world.func_180495_p(new BlockPos((double)i + rangex, (double)j + rangey, (double)k + rangez));
                        // Only the offset whose three parts are all zero, the sensor itself, is
                        // skipped. A lit sensor straight above, or in the same row or column, counts.
                        if (nearbyState.func_177230_c() != state.func_177230_c() || nearbyState.func_177229_b(LIT) == false || rangex + (double)i == (double)i && rangey + (double)j == (double)j && rangez + (double)k == (double)k) continue;
                        // The counter keeps its value across ticks, so several lit sensors, or one
                        // lit sensor over several ticks, add up toward firing.
                        this.chainCount.merge(pos, 1.0f, Float::sum);
                        // Threshold worked: a lit sensor at offset (1,0,0) gives (5+1)/1.2 = 5.0,
                        // so the count must reach 6. At (8,8,8) it gives 29/1.2, about 24.17, so
                        // it must reach 25. Counts added by closer sensors also count toward a
                        // farther one's threshold.
                        if (!(this.chainCount.get(pos) > (5.0f + (MathHelper.func_76135_e((float)((float)rangex)) + (MathHelper.func_76135_e((float)((float)rangey)) + MathHelper.func_76135_e((float)((float)rangez))))) / 1.2)) continue;
                        if (!state.func_177229_b(WATERLOGGED).booleanValue()) {
                            world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_ACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                        }
                        world.func_195594_a((IParticleData)ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), (double)pos.func_177958_n(), (double)pos.func_177956_o(), (double)pos.func_177952_p(), 0.0, 1.0, 0.0);
                        this.activate(state, (World)world, pos);
                        this.updateNeighbors(state, (World)world, pos);
                        // Power 6 is built from the world's state after activate has lit it, so
                        // LIT stays true. Here the write comes after the neighbour updates.
                        world.func_175656_a(pos, (BlockState)world.func_180495_p(pos).func_206870_a(BlockStateProperties.field_208136_ak, 6));
                        // With the count back at 0, later lit sensors in the same scan start a new
                        // count and can fire again within this tick.
                        this.chainCount.put(pos, 0.0f);
                        this.sculkBlocked = true;
                    }
                }
            }
        } else if (state.func_177229_b(LIT).booleanValue()) {
            SculkSensor.spawnParticles(world, pos);
            // The count is kept per position and set back to 0 after turning off, so the next
            // lighting counts from zero.
            this.litTicks.merge(pos, 1, Integer::sum);
            if (this.litTicks.get(pos) >= 40) {
                // Like the other sound checks, this one plays only when there is no
                // FlowingFluidBlock above and the sensor is not waterlogged.
                if (!(world.func_180495_p(new BlockPos(i, j + 1, k)).func_177230_c() instanceof FlowingFluidBlock) && !state.func_177229_b(WATERLOGGED).booleanValue()) {
                    world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_INACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                }
                this.sculkBlocked = false;
                // Here the tick-start state has LIT true, so deactivate's check passes and it
                // writes LIT false with power 0.
                this.deactivate(state, (World)world, pos);
                this.updateNeighbors(state, (World)world, pos);
                this.litTicks.put(pos, 0);
            }
        }
    }

    private static void spawnParticles(World worldIn, BlockPos pos) {
        // Particles appear at the block's minimum corner, with motion (0, 1, 0).
        double d2 = pos.func_177958_n();
        double d3 = pos.func_177956_o();
        double d4 = pos.func_177952_p();
        worldIn.func_195594_a((IParticleData)ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), d2, d3, d4, 0.0, 1.0, 0.0);
    }

    /**
     * LIT is set on what the world currently holds, so the power just written there stays. The
     * passed state only decides whether to light.
     */
    private void activate(BlockState state, World world, BlockPos pos) {
        // Every caller is in the tick's unlit branch and passes the tick-start state, so this
        // check passes each time, and repeated hits in one tick each light it again.
        if (!state.func_177229_b(LIT).booleanValue()) {
            SculkSensor.spawnParticles(world, pos);
            world.func_175656_a(pos, (BlockState)world.func_180495_p(pos).func_206870_a(LIT, true));
            world.func_175666_e(pos, (Block)this);
        }
    }

    /**
     * Builds the new state from the passed state, not the world's, clearing LIT and setting power
     * 0; its only caller is the lit branch of the tick.
     */
    private void deactivate(BlockState state, World world, BlockPos pos) {
        if (state.func_177229_b(LIT).booleanValue()) {
            world.func_175656_a(pos, (BlockState)((BlockState)state.func_206870_a(LIT, false)).func_206870_a(POWER_0_15, 0));
            world.func_175666_e(pos, (Block)this);
        }
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        super.func_196262_a(state, world, pos, entity);
        int i = pos.func_177958_n();
        int j = pos.func_177956_o();
        int k = pos.func_177952_p();
        // Like the tick, contact does nothing while the sensor is lit or BLOCKENTITYMOVEMENT is
        // set.
        if (!state.func_177229_b(LIT).booleanValue() && !state.func_177229_b(BLOCKENTITYMOVEMENT).booleanValue() ) {
            // A Warden goes into this branch, where only an ItemEntity acts, so touching a Warden
            // never lights the sensor.
            if (!(entity instanceof LivingEntity) || entity instanceof Warden) {
                if (entity instanceof ItemEntity) {
                    double d0 = entity.func_226277_ct_() - (double)i * 0.8;
                    double d1 = entity.func_70047_e() + 0.5 - (0.5 + (double)j);
                    double d2 = entity.func_226281_cx_() - (double)k * 0.8;
                    world.func_195594_a((IParticleData)ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), d0, d1, d2);
                    // Power 2 and LIT are written in one step without activate, so no notification
                    // or spawnParticles call happens here. The tick's lit branch turns the sensor
                    // off later.
                    world.func_175656_a(pos, (BlockState)((BlockState)state.func_206870_a(BlockStateProperties.field_208136_ak, 2)).func_206870_a(BlockStateProperties.field_208190_q, true));
                    this.sculkBlocked = true;
                    // Contact sounds play without the fluid and waterlogged checks that the tick
                    // uses.
                    world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_ACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                }
            } else if (!entity.func_213453_ef()) {
                double d0 = entity.func_226277_ct_() - (double)i * 0.8;
                double d1 = entity.func_70047_e() + 0.5 - (0.5 + (double)j);
                double d2 = entity.func_226281_cx_() - (double)k * 0.8;
                world.func_195594_a((IParticleData)ModParticleTypes.SCULK_SENSOR_VIBRATION.get(), entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), d0, d1, d2);
                world.func_184133_a((PlayerEntity)null, pos, (SoundEvent)ModSounds.SCULK_SENSOR_ACTIVE.get(), SoundCategory.AMBIENT, 1.0f, 1.0f);
                world.func_175656_a(pos, (BlockState)((BlockState)state.func_206870_a(BlockStateProperties.field_208136_ak, 1)).func_206870_a(BlockStateProperties.field_208190_q, true));
                this.sculkBlocked = true;
            }
        }
    }

}
