/*
 * A block that clings as a one-unit-thick slab to any of its six sides, can hold water, and grows
 * onto nearby surfaces. Each side is a boolean state flag, and its outline is the union of the
 * slabs for the flags that are set, precomputed for every state. Placement adds one supported side
 * at a time. Neighbour changes rerun func_196545_h, which drops sides that lost support, and the
 * block becomes Blocks.field_150350_a once none remain. Spreading goes from a random face to a
 * random direction, picks a target position and side, and writes it through getStateForPlacement.
 */
package net.renverio.warden_and_sculk.block;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SixWayBlock;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Abstract, so concrete vines can narrow which sides they accept by overriding isFaceSupported.
 */
public abstract class AbstractSpreadableVineBlock extends Block implements IWaterLoggable {
    public static final BooleanProperty UP = SixWayBlock.field_196496_z;
    public static final BooleanProperty NORTH = SixWayBlock.field_196488_a;
    public static final BooleanProperty EAST = SixWayBlock.field_196490_b;
    public static final BooleanProperty SOUTH = SixWayBlock.field_196492_c;
    public static final BooleanProperty WEST = SixWayBlock.field_196495_y;
    public static final BooleanProperty DOWN = SixWayBlock.field_196489_A;
    /**
     * Holds a side count from 0 to 6. It starts at 1 and is set only by placement, not by
     * spreading or face re-checks.
     */
    public static final IntegerProperty VINES = IntegerProperty.func_177719_a("vines", 0, 6);
    /**
     * A second direction-to-flag map built from SixWayBlock's map. getPropertyFor, hasAttachment
     * and the face count use it, while getFaceProperty uses PROPERTY_BY_DIRECTION.
     */
    public static final Map<Direction, BooleanProperty> FACING_TO_PROPERTY_MAP = SixWayBlock.field_196491_B.entrySet().stream().collect(Util.func_199749_a());
    private static final VoxelShape UP_AABB = Block.func_208617_a(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    private static final VoxelShape DOWN_AABB = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);
    private static final VoxelShape EAST_AABB = Block.func_208617_a(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D);
    private static final VoxelShape WEST_AABB = Block.func_208617_a(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    private static final VoxelShape SOUTH_AABB = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D);
    private static final VoxelShape NORTH_AABB = Block.func_208617_a(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D);
    /**
     * Keyed by every state of this block and filled once in the constructor, so the outline query
     * is a single lookup.
     */
    private final Map<BlockState, VoxelShape> stateToShapeMap;

    /**
     * The same property object as BlockStateProperties.field_208198_y, which getStateForPlacement
     * sets directly.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

    protected static final Direction[] DIRECTIONS = Direction.values();
    /**
     * The enum map is filled with all six pairs and then copied into an immutable map, so lookups
     * cannot be changed later.
     */
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = ImmutableMap.copyOf(Util.func_200696_a(Maps.newEnumMap(Direction.class), (map)
            -> {
        map.put(Direction.NORTH, NORTH);
        map.put(Direction.EAST, EAST);
        map.put(Direction.SOUTH, SOUTH);
        map.put(Direction.WEST, WEST);
        map.put(Direction.UP, UP);
        map.put(Direction.DOWN, DOWN);
    }));

    protected AbstractSpreadableVineBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Default state: no sides attached, not waterlogged, and a count of 1.
        this.func_180632_j((this.field_176227_L.func_177621_b()).func_206870_a(UP, Boolean.valueOf(false)).func_206870_a(VINES, 1).func_206870_a(DOWN, Boolean.valueOf(false)).func_206870_a(WATERLOGGED, false).func_206870_a(NORTH, Boolean.valueOf(false)).func_206870_a(EAST, Boolean.valueOf(false)).func_206870_a(SOUTH, Boolean.valueOf(false)).func_206870_a(WEST, Boolean.valueOf(false)));
        // Builds one outline per state up front rather than combining slabs on every query.
        this.stateToShapeMap = ImmutableMap.copyOf(this.field_176227_L.func_177619_a().stream().collect(Collectors.toMap(Function.identity(), AbstractSpreadableVineBlock::getShapeForState)));
    }

    /**
     * Hook for subclasses. Returning false for a direction makes getStateForPlacement return null,
     * so nothing can be placed or spread onto that side.
     */
    protected boolean isFaceSupported(Direction direction) {
        return true;
    }

    /**
     * Each flag adds a 1-unit slab on the matching edge of the 16-unit cube. For example, NORTH
     * adds SOUTH_AABB (z from 0 to 1) and EAST adds WEST_AABB (x from 15 to 16), so the constant
     * names describe the box, not the flag.
     */
    private static VoxelShape getShapeForState(BlockState state) {
        VoxelShape voxelshape = VoxelShapes.func_197880_a();
        // UP is tested first, so it can assign UP_AABB outright; every later flag is unioned onto
        // what is there.
        if (state.func_177229_b(UP)) {
            voxelshape = UP_AABB;
        }

        if (state.func_177229_b(DOWN)) {
            voxelshape = VoxelShapes.func_197872_a(voxelshape, DOWN_AABB);
        }

        if (state.func_177229_b(NORTH)) {
            voxelshape = VoxelShapes.func_197872_a(voxelshape, SOUTH_AABB);
        }

        if (state.func_177229_b(SOUTH)) {
            voxelshape = VoxelShapes.func_197872_a(voxelshape, NORTH_AABB);
        }

        if (state.func_177229_b(EAST)) {
            voxelshape = VoxelShapes.func_197872_a(voxelshape, WEST_AABB);
        }

        if (state.func_177229_b(WEST)) {
            voxelshape = VoxelShapes.func_197872_a(voxelshape, EAST_AABB);
        }

        return voxelshape;
    }

    /**
     * Outline query. The result depends only on the state, not on the world or position.
     */
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return this.stateToShapeMap.get(state);
    }


    /**
     * Tries faces in shuffled order. Only directions that pass hasAttachment are considered, and
     * anyMatch stops at the first face that actually spreads.
     */
    public boolean spreadFromRandomFaceTowardRandomDirection(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        List<Direction> list = Lists.newArrayList(DIRECTIONS);
        Collections.shuffle(list);
        // A direction can pass hasAttachment without its flag being set on this state; such faces
        // then fail inside getSpreadFromFaceTowardDirection and the next face is tried.
        return list.stream().filter((direction) -> {
            return hasAttachment(world, pos, direction);
        }).anyMatch((direction) -> {
            return this.spreadFromFaceTowardRandomDirection(state, world, pos, direction, random, false);
        });
    }


    /**
     * Shuffles the candidate directions with the given random and stops at the first one that
     * spreads. Returns false if every direction fails.
     */
    public boolean spreadFromFaceTowardRandomDirection(BlockState state, World world, BlockPos pos, Direction face, Random random, boolean markForPostProcessing) {
        List<Direction> list = Arrays.asList(DIRECTIONS);
        Collections.shuffle(list, random);
        return list.stream().anyMatch((direction) -> {
            return this.spreadFromFaceTowardDirection(state, world, pos, face, direction, markForPostProcessing);
        });
    }

    /**
     * Two steps: find a target position and side, then write it through spreadToFace. A target
     * found can still fail if the write is refused.
     */
    public boolean spreadFromFaceTowardDirection(BlockState state, World world, BlockPos pos, Direction face, Direction direction, boolean markForPostProcessing) {
        Optional<Pair<BlockPos, Direction>> optional = this.getSpreadFromFaceTowardDirection(state, world, pos, face, direction);
        if (optional.isPresent()) {
            Pair<BlockPos, Direction> pair = optional.get();
            return this.spreadToFace(world, pair.getFirst(), pair.getSecond(), markForPostProcessing);
        } else {
            return false;
        }
    }

    // Tries the same block, then around the corner into the neighbour, then wrapping over the edge.
    private Optional<Pair<BlockPos, Direction>> getSpreadFromFaceTowardDirection(BlockState state, IBlockReader reader, BlockPos pos, Direction face, Direction direction) {
        // A direction on the face's own axis is either the face itself or its opposite, neither of
        // which is a sideways move.
        if (direction.func_176740_k() == face.func_176740_k()) {
            return Optional.empty();
        } else if (!hasFace(state, face) || hasFace(state, direction)) {
            return Optional.empty();
        } else {
            // Example with face NORTH and direction EAST: first EAST on pos, then NORTH on
            // pos.east, then WEST on pos.east.north, which clings to the wall block's east side.
            if (canSpreadToFace(reader, pos, direction)) {
                return Optional.of(Pair.of(pos, direction));
            } else {
                // Second option: the neighbour in the spread direction, keeping the same face,
                // which continues along a flat surface.
                BlockPos blockpos = pos.func_177972_a(direction);
                if (canSpreadToFace(reader, blockpos, face)) {
                    return Optional.of(Pair.of(blockpos, face));
                } else {
                    // Third option: one step further toward the face, using the side that points
                    // back the way the spread came.
                    BlockPos blockpos1 = blockpos.func_177972_a(face);
                    Direction opposite = direction.func_176734_d();
                    return canSpreadToFace(reader, blockpos1, opposite) ? Optional.of(Pair.of(blockpos1, opposite)) : Optional.empty();
                }
            }
        }
    }

    /**
     * Read-only check: true if any direction yields a target for this face. Nothing is written.
     */
    protected boolean canSpread(BlockState state, IBlockReader reader, BlockPos pos, Direction face) {
        return Stream.of(DIRECTIONS).anyMatch((direction) -> {
            return this.getSpreadFromFaceTowardDirection(state, reader, pos, face, direction).isPresent();
        });
    }

    /**
     * The target must pass canSpreadInto, and getStateForPlacement must accept the side. The
     * result is discarded here and recomputed when writing.
     */
    public boolean canSpreadToFace(IBlockReader reader, BlockPos pos, Direction direction) {
        BlockState blockstate = reader.func_180495_p(pos);
        // Rejects any block that is not air, this vine, or Blocks.field_150355_j, before the
        // placement check.
        if (!this.canSpreadInto(blockstate)) {
            return false;
        } else {
            BlockState placementState = getStateForPlacement(blockstate, reader, pos, direction);
            return placementState != null;
        }
    }

    /**
     * Returns null when the side is unsupported, is already present, or has nothing to cling to.
     * Otherwise it returns the state with that side added, and VINES is left unchanged.
     */
    @Nullable
    public BlockState getStateForPlacement(BlockState pCurrentState, IBlockReader pLevel, BlockPos pPos, Direction pLookingDirection) {
        if (!this.isFaceSupported(pLookingDirection)) {
            return null;
        } else {
            BlockState blockstate;
            // Existing vines keep their other sides and their waterlogged flag; a new side is
            // added to them.
            if (pCurrentState.func_177230_c() == this) {
                if (hasFace(pCurrentState, pLookingDirection)) {
                    return null;
                }

                blockstate = pCurrentState;
            } else if (this.isWaterloggable() && pLevel.func_204610_c(pPos).func_206886_c() == Fluids.field_204546_a) {
                blockstate = this.func_176223_P().func_206870_a(BlockStateProperties.field_208198_y, Boolean.valueOf(true));
            } else {
                blockstate = this.func_176223_P();
            }

            // The side needs the block one step in that direction to pass canAttachTo; otherwise
            // the whole placement is null.
            BlockPos blockpos = pPos.func_177972_a(pLookingDirection);
            return canAttachTo(pLevel, pLookingDirection, blockpos, pLevel.func_180495_p(blockpos)) ? blockstate.func_206870_a(getFaceProperty(pLookingDirection), Boolean.valueOf(true)) : null;
        }
    }

    /**
     * Re-reads the target and recomputes its placement state, so the write uses the current world
     * contents.
     */
    private boolean spreadToFace(IWorld world, BlockPos pos, Direction direction, boolean markForPostProcessing) {
        BlockState blockstate = world.func_180495_p(pos);
        BlockState blockstate1 = getStateForPlacement(blockstate, world, pos, direction);
        if (blockstate1 != null) {
            // Marks pos through its chunk before the write, and only when the caller asks for it.
            // The random-face entry point always passes false.
            if (markForPostProcessing) {
                world.func_217349_x(pos).func_201594_d(pos);
            }

            // The write uses flag value 2, and its result becomes the return value of the whole
            // spread call.
            return world.func_180501_a(pos, blockstate1, 2);
        } else {
            return false;
        }
    }

    /**
     * Always true, so getStateForPlacement's water branch depends only on the fluid at the
     * position.
     */
    private boolean isWaterloggable() {
        return true;
    }

    /**
     * Reads the side's flag through PROPERTY_BY_DIRECTION.
     */
    public static boolean hasFace(BlockState state, Direction direction) {
        BooleanProperty booleanproperty = getFaceProperty(direction);
        return state.func_177229_b(booleanproperty) && state.func_177229_b(booleanproperty);
    }

    public static BooleanProperty getFaceProperty(Direction direction) {
        return PROPERTY_BY_DIRECTION.get(direction);
    }

    /**
     * The three kinds of block a spread may move into.
     */
    private boolean canSpreadInto(BlockState state) {
        return state.func_196958_f() || state.func_203425_a(this) || state.func_203425_a(Blocks.field_150355_j);
    }

    /**
     * Tests the shape of the given neighbour state on its side that faces back toward the vine.
     */
    private static boolean canAttachTo(IBlockReader blockReader, Direction direction, BlockPos blockPos, BlockState state) {
        return Block.func_208061_a(state.func_196952_d(blockReader, blockPos), direction.func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers all eight properties. Every flag used in the default state must appear here,
        // or setting it would fail.
        builder.func_206894_a(UP, DOWN, NORTH, EAST, SOUTH, WEST, WATERLOGGED, VINES);
    }

    
    /**
     * Only the four horizontal sides turn. UP, DOWN, WATERLOGGED and VINES pass through unchanged.
     */
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        switch (rotation) {
            case CLOCKWISE_180:
                // Each getter reads the original state, not the chain's partial result, so
                // swapping pairs does not overwrite a value before it is read.
                return   state
                        .func_206870_a(NORTH, state.func_177229_b(SOUTH))
                        .func_206870_a(EAST, state.func_177229_b(WEST))
                        .func_206870_a(SOUTH, state.func_177229_b(NORTH))
                        .func_206870_a(WEST, state.func_177229_b(EAST));
            // Each new side takes the flag of its clockwise neighbour. For example, a vine with
            // only EAST set ends with only NORTH set.
            case COUNTERCLOCKWISE_90:
                return   state
                        .func_206870_a(NORTH, state.func_177229_b(EAST))
                        .func_206870_a(EAST, state.func_177229_b(SOUTH))
                        .func_206870_a(SOUTH, state.func_177229_b(WEST))
                        .func_206870_a(WEST, state.func_177229_b(NORTH));
            case CLOCKWISE_90:
                return   state
                        .func_206870_a(NORTH, state.func_177229_b(WEST))
                        .func_206870_a(EAST, state.func_177229_b(NORTH))
                        .func_206870_a(SOUTH, state.func_177229_b(EAST))
                        .func_206870_a(WEST, state.func_177229_b(SOUTH));
            default:
                return state;
        }
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        // LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west. Any other mirror
        // goes to the superclass.
        switch (mirror) {
            case LEFT_RIGHT:
                return   state
                        .func_206870_a(NORTH, state.func_177229_b(SOUTH))
                        .func_206870_a(SOUTH, state.func_177229_b(NORTH));
            case FRONT_BACK:
                return   state
                        .func_206870_a(EAST, state.func_177229_b(WEST))
                        .func_206870_a(WEST, state.func_177229_b(EAST));
            default:
                return super.func_185471_a(state, mirror);
        }
    }

    /**
     * Looks up FACING_TO_PROPERTY_MAP rather than PROPERTY_BY_DIRECTION.
     */
    public static BooleanProperty getPropertyFor(Direction side) {
        return FACING_TO_PROPERTY_MAP.get(side);
    }

    /**
     * Decides from the block at the clicked position, not from the state argument.
     */
    @Override
    public boolean func_196253_a(BlockState state, BlockItemUseContext useContext) {
        BlockState blockstate = useContext.func_195991_k().func_180495_p(useContext.func_195995_a());
        if (blockstate.func_203425_a(this)) {
            // An existing vine accepts another placement while fewer of its sides are set than
            // there are entries in FACING_TO_PROPERTY_MAP.
            return this.countBlocksVineIsAttachedTo(blockstate) < FACING_TO_PROPERTY_MAP.size();
        } else {
            return super.func_196253_a(state, useContext);
        }
    }

    /**
     * Adds the first side, in the context's direction order, that is not already set and passes
     * hasAttachment.
     */
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockState blockstate = context.func_195991_k().func_180495_p(context.func_195995_a());
        boolean flag = blockstate.func_203425_a(this);
        boolean flag2 = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
        BlockState blockstate1 = flag ? blockstate : this.func_176223_P();

        // An existing vine keeps its sides and gains one; otherwise the default state is the base.
        for(Direction direction : context.func_196009_e()) {
            BooleanProperty booleanproperty = getPropertyFor(direction);
            boolean flag1 = flag && blockstate.func_177229_b(booleanproperty);
            if (!flag1 && this.hasAttachment(context.func_195991_k(), context.func_195995_a(), direction)) {
                // VINES becomes the old side count plus one. For example, an existing vine with
                // NORTH only that gains EAST gets 1 + 1 = 2, and a new block gets 0 + 1 = 1.
                return blockstate1.func_206870_a(booleanproperty, true).func_206870_a(WATERLOGGED, flag2).func_206870_a(VINES, countBlocksVineIsAttachedTo(blockstate1)+1);
            }
        }

        // If no side qualifies, an existing vine is returned unchanged and placing a new block
        // fails with null.
        return flag ? blockstate1 : null;
    }

    /**
     * Recomputes each set side against the current world and may clear any of them; it never sets
     * a side that was false.
     */
    private BlockState func_196545_h(BlockState state, IBlockReader blockReader, BlockPos blockPos) {
        BlockPos blockpos = blockPos.func_177984_a();
        BlockPos blockpos1 = blockPos.func_177977_b();
        // UP survives only if the block above can be attached to, and DOWN only if the block below
        // can.
        if (state.func_177229_b(UP)) {
            state = state.func_206870_a(UP, canAttachTo(blockReader, blockpos, Direction.UP));
        }

        if (state.func_177229_b(DOWN)) {
            state = state.func_206870_a(DOWN, canAttachTo(blockReader, blockpos1, Direction.DOWN));
        }

        // The block above is read lazily and cached, so it is read at most once per loop.
        BlockState blockstate = null;

        // A horizontal side stays if it is supported directly, or if the vine above carries the
        // same side and so hangs from it.
        for(Direction direction1 : Direction.Plane.HORIZONTAL) {
            BooleanProperty booleanproperty1 = getPropertyFor(direction1);
            if (state.func_177229_b(booleanproperty1)) {
                boolean flag1 = hasAttachment(blockReader, blockPos, direction1);
                if (!flag1) {
                    if (blockstate == null) {
                        blockstate = blockReader.func_180495_p(blockpos);
                    }
                    // Falls back to the block above, not the neighbour in direction1.
                    flag1 = blockstate.func_203425_a(this) && blockstate.func_177229_b(booleanproperty1);
                }
                state = state.func_206870_a(booleanproperty1, flag1);
            }
        }

        BlockState blockstate1 = null;

        // Same check for UP and DOWN, again using the block above as the fallback, after the
        // earlier canAttachTo results.
        for(Direction direction : Direction.Plane.VERTICAL) {
            BooleanProperty booleanproperty = getPropertyFor(direction);
            if (state.func_177229_b(booleanproperty)) {
                boolean flag1 = hasAttachment(blockReader, blockPos, direction);
                if (!flag1) {
                    if (blockstate1 == null) {
                        blockstate1 = blockReader.func_180495_p(blockpos);
                    }
                    flag1 = blockstate1.func_203425_a(this) && blockstate1.func_177229_b(booleanproperty);
                }
                state = state.func_206870_a(booleanproperty, flag1);
            }

        }
        return state;
    }


    /**
     * Checks the block at pos itself, which callers pass as the neighbour one step in direction.
     */
    public static boolean canAttachTo(IBlockReader blockReader, BlockPos pos, Direction direction) {
        BlockState blockstate = blockReader.func_180495_p(pos);
        return Block.func_208061_a(blockstate.func_196952_d(blockReader, pos), direction.func_176734_d());
    }


    public boolean isAttachedToAnyBlock(BlockState state) {
        return countBlocksVineIsAttachedTo(state) > 0;
    }

    /**
     * Counts the flags set among FACING_TO_PROPERTY_MAP's values. WATERLOGGED and VINES are not
     * counted.
     */
    public int countBlocksVineIsAttachedTo(BlockState state) {
        int i = 0;

        for(BooleanProperty booleanproperty : FACING_TO_PROPERTY_MAP.values()) {
            if (state.func_177229_b(booleanproperty)) {
                ++i;
            }
        }

        return i;
    }

    
    /**
     * Valid while at least one side survives func_196545_h.
     */
    public boolean isValidPosition(BlockState blockState, IWorldReader worldReader, BlockPos blockPos) {
        BlockState blockstate = this.func_196545_h(blockState, worldReader, blockPos);
        return this.isAttachedToAnyBlock(blockstate);
    }

    @Override
    public boolean func_196260_a(BlockState blockState, IWorldReader worldReader, BlockPos blockPos) {
        return this.isValidPosition(blockState, worldReader, blockPos);
    }

    /**
     * Direct support from the neighbour comes first. Otherwise a vine directly above with the same
     * side set also counts, so vines can hang in a column.
     */
    public boolean hasAttachment(IBlockReader blockReader, BlockPos pos, Direction direction) {
        BlockPos blockpos = pos.func_177972_a(direction);
        if (canAttachTo(blockReader, blockpos, direction)) {
            return true;
        } else {
            BooleanProperty booleanproperty = FACING_TO_PROPERTY_MAP.get(direction);
            BlockState blockstate = blockReader.func_180495_p(pos.func_177984_a());
            return blockstate.func_203425_a(this) && blockstate.func_177229_b(booleanproperty);
        }
    }

    /**
     * A waterlogged vine reports Fluids.field_204546_a with func_207204_a(false); otherwise it
     * defers to the superclass.
     */
    @Override
    public FluidState func_204507_t(BlockState state) {
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Changes below are passed to super without re-checking the faces, unless the vine has a
        // bottom face resting on that block.
        if (facing == Direction.DOWN && !stateIn.func_177229_b(DOWN)) {
            return super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        } else {
            // For every other update, all sides are re-checked, not just the one toward facing.
            BlockState blockstate = this.func_196545_h(stateIn, worldIn, currentPos);
            // A waterlogged vine schedules a tick for its fluid at currentPos, using that fluid's
            // own delay.
            if (stateIn.func_177229_b(WATERLOGGED)) {
                worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
            }

            // A vine left with no sides turns into the default state of Blocks.field_150350_a,
            // which removes it.
            return !this.isAttachedToAnyBlock(blockstate) ? Blocks.field_150350_a.func_176223_P() : blockstate;
        }
    }
}
