/*
 * Sculk block that carries a charge and spends it to spread into nearby blocks. Each m_7458_ call
 * runs growSculk, which spends one charge and picks one of four horizontal neighbors.
 * generateSculkPropagation then does one of three things: recharges lower-charged sculk there,
 * converts a spreadable block and adds vines above it, or, next to existing vines, spreads through
 * cardinalSculk. New sculk gets the source's charge minus one, except existing sculk reset in
 * cardinalSculk, so spread weakens as charge falls. m_7100_ shows particles whose count grows with
 * the charge.
 */
package net.renverio.warden_and_sculk.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.warden_and_sculk.particle.ModParticleTypes;

import org.jetbrains.annotations.NotNull;

public class SculkBlock extends AbstractSculkBlock{
    /**
     * Range 0 to 100; the constructor's default state starts at 0, at which growSculk and m_7100_
     * do nothing.
     */
    public static final IntegerProperty CHARGE = IntegerProperty.m_61631_("charge",0, 100);

    public SculkBlock(Properties properties) {
        super(properties, 1);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(CHARGE, 0));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CHARGE);
    }

    @OnlyIn(Dist.CLIENT)
    public void m_7100_(@NotNull BlockState state, Level world, @NotNull BlockPos pos, Random random) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (state.m_61143_(CHARGE) > 0) {
            for (int i = 1; i < state.m_61143_(CHARGE); i++) {
                world.m_7106_(ModParticleTypes.SCULK_CHARGE.get(), x + 0.1, y + random.nextInt(12) * 0.1, z + random.nextInt(12) * 0.1, 0, 0.1, 0);
                world.m_7106_(ModParticleTypes.SCULK_CHARGE.get(), x - 0.1, y + random.nextInt(12) * 0.1, z + random.nextInt(12) * 0.1 - 0.3, 0, 0.1, 0);
                world.m_7106_(ModParticleTypes.SCULK_CHARGE.get(), x + random.nextInt(12) * 0.1 - 0.3, y + random.nextInt(12) * 0.1, z + 0.1, 0, 0.1, 0);
                world.m_7106_(ModParticleTypes.SCULK_CHARGE.get(), x + random.nextInt(12) * 0.1 + 0.3, y + random.nextInt(12) * 0.1, z - 0.1, 0, 0.1, 0);
            }
        }
    }

    /**
     * Does nothing at charge 0. Otherwise it writes charge − 1 at pos with flag 2 before
     * spreading, and passes on the state read before that write. Later writes of state's charge −
     * 1 inside generateSculkPropagation therefore set the same value instead of subtracting again:
     * charge 10 becomes 9 here and stays 9 after a sideways spread.
     */
    public void growSculk(ServerLevel world, Random random, BlockPos pos, BlockState state) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        int coord;
        if (state.m_61143_(CHARGE) > 0) {
            // nextInt(4) yields 0 to 3, choosing +x, −x, +z or −z at the same height.
            coord = random.nextInt(4);
            world.m_7731_(pos, state.m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 2);
            if (coord == 0) {
                BlockPos genPos = new BlockPos(x + 1, y, z);
                this.generateSculkPropagation(world, genPos, pos, state);
            } else if (coord == 1) {
                BlockPos genPos = new BlockPos(x - 1, y, z);
                this.generateSculkPropagation(world, genPos, pos, state);
            } else if (coord == 2) {
                BlockPos genPos = new BlockPos(x, y, z + 1);
                this.generateSculkPropagation(world, genPos, pos, state);
            } else if (coord == 3) {
                BlockPos genPos = new BlockPos(x, y, z - 1);
                this.generateSculkPropagation(world, genPos, pos, state);
            } else if (coord == 4){
                int d = random.nextInt(3);
                BlockPos genPos = new BlockPos(x, y + 1, z - 1);
                if (d == 0) {
                    genPos = new BlockPos(x, y + 1, z - 1);
                } else if (d == 1) {
                    genPos = new BlockPos(x, y + 1, z + 1);
                } else if (d == 2) {
                    genPos = new BlockPos(x + 1, y + 1, z);
                } else if (d == 3) {
                    genPos = new BlockPos(x - 1, y + 1, z);
                }
                this.generateSculkPropagation(world, genPos, pos, state);
            }
        }
    }

    /**
     * Sculk at exactly charge 50 is left alone. Otherwise three cases are tried in order: sculk
     * with less charge than the source, a spreadable block, then a target with SCULK_VINES beside
     * it, beside the block above it or beside the block below it.
     */
    public void generateSculkPropagation(ServerLevel world, BlockPos genPos, BlockPos pos, BlockState state) {
        Random random = new Random();

        if (!(world.m_8055_(genPos).m_60734_() == ModBlocks.SCULK.get() && world.m_8055_(genPos).m_61143_(CHARGE) == 50)) {
            // The target's charge is overwritten, not added to: a source at 10 and a target at 4
            // leave both at 9.
            if (world.m_8055_(genPos).m_60734_() == ModBlocks.SCULK.get() && world.m_8055_(genPos).m_61143_(CHARGE) < state.m_61143_(CHARGE)) {
                // Rare rolls decorate the spread with an extra block on top
                int i = random.nextInt(1200);
                world.m_7731_(pos, state.m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 2);
                if (i < 1197 || !world.m_46859_(genPos.m_7494_())) {
                    // Rolls 1188 and 1189 place the catalyst only when m_46859_ holds at
                    // genPos.m_7494_().
                    if ((i == 1189 || i == 1188) && world.m_46859_(genPos.m_7494_())) {
                        world.m_7731_(genPos.m_7494_(), ModBlocks.SCULK_CATALYST.get().m_49966_(), 3);
                        world.m_7731_(genPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 3);
                        if (!(world.m_5776_())) {
                            world.m_186460_(new BlockPos(genPos), world.m_8055_(genPos).m_60734_(), 1);
                        }
                    } else if (i == 1187 && world.m_46859_(genPos.m_7494_())) {
                        // The shrieker placed by spread carries GENERATED set to true.
                        world.m_7731_(genPos.m_7494_(), ModBlocks.SCULK_SHRIEKER.get().m_49966_().m_61124_(SculkShrieker.GENERATED, true), 3);
                        world.m_7731_(genPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 3);
                        if (!(world.m_5776_())) {
                            world.m_186460_(new BlockPos(genPos), world.m_8055_(genPos).m_60734_(), 1);
                        }
                    } else {
                        world.m_7731_(genPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 3);
                        if (!(world.m_5776_())) {
                            world.m_186460_(new BlockPos(genPos), world.m_8055_(genPos).m_60734_(), 1);
                        }
                    }
                } else {
                    world.m_7731_(genPos.m_7494_(), Blocks.f_152500_.m_49966_(), 3);
                    world.m_7731_(genPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 3);
                    if (!(world.m_5776_())) {
                        world.m_186460_(new BlockPos(genPos), world.m_8055_(genPos).m_60734_(), 1);
                    }
                }
            } else if ((canSpreadOnTag(world.m_8055_(genPos)) && world.m_8055_(genPos.m_7494_()).m_60795_()) || world.m_8055_(genPos.m_7494_()).m_60734_() instanceof BushBlock) {
                world.m_46597_(genPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, state.m_61143_(CHARGE) - 1));
                world.m_7731_(pos, state.m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 2);
                // Vines are considered only for the space directly above the new sculk.
                setSculkVines(world, genPos);
            } else if (cardinalVines(genPos, world) || cardinalVines(genPos.m_7494_(), world) || cardinalVines(genPos.m_7495_(), world)) {
                // Direction.values() gives six directions; for each, cardinalSculk runs around the
                // spots one step that way from the blocks above and below genPos.
                for (Direction vineDirection : Direction.values()) {
                    BlockPos vinePos = genPos.m_7494_().m_142300_(vineDirection);
                    BlockState vineState = world.m_8055_(vinePos);
                    cardinalSculk(vinePos, world, vineState, state, pos);
                    BlockPos vinePos2 = genPos.m_7495_().m_142300_(vineDirection);
                    BlockState vineState2 = world.m_8055_(vinePos2);
                    cardinalSculk(vinePos2, world, vineState2, state, pos);
                    // cardinalSculk may set the source to 1, but this write runs last in every
                    // iteration, so the source ends at the original charge − 1.
                    world.m_7731_(pos, state.m_61124_(CHARGE, state.m_61143_(CHARGE) - 1), 2);
                }
            }
        }
    }

    /**
     * True for states outside SCULK_VEINS_CANNOT_SPREAD for which m_60795_ is false.
     */
    public boolean canVeinsSpreadOnTag(BlockState stateIn) {
        return !stateIn.m_204336_(ModBlockTags.SCULK_VEINS_CANNOT_SPREAD) && !stateIn.m_60795_();
    }

    public boolean canSpreadOnTag(BlockState stateIn){
        return stateIn.m_204336_(ModBlockTags.SCULK_CAN_SPREAD);
    }

    @Override
    public void m_7458_(BlockState state, ServerLevel world, BlockPos pos, Random random) {
        super.m_7458_(state, world, pos, random);
        if (state.m_61143_(CHARGE) > 0) {
            world.m_186460_(new BlockPos(pos), state.m_60734_(), 1);
        }
        this.growSculk(world, random, pos, state);
    }

    /**
     * Looks at each of the six neighbors of pos that is tagged SCULK_CAN_SPREAD. A non-sculk
     * neighbor becomes sculk at the provider's charge − 1 and the provider drops to 1; an existing
     * sculk neighbor is reset to the provider's full charge and the provider gets charge − 1. With
     * provider charge 20 these give 19 and 1, or 20 and 19. providerState is never re-read, so
     * every neighbor uses the same starting charge.
     */
    public void cardinalSculk(BlockPos pos, ServerLevel world, BlockState state, BlockState providerState, BlockPos provPos) {
        for (Direction direction : Direction.values()) {
            BlockPos sculkPos = pos.m_142300_(direction);
            if (canSpreadOnTag(world.m_8055_(sculkPos))) {
                if (!world.m_8055_(sculkPos).m_60713_(ModBlocks.SCULK.get())) {
                    world.m_46597_(sculkPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, providerState.m_61143_(CHARGE) - 1));
                    world.m_7731_(provPos, providerState.m_61124_(CHARGE, 1), 2);
                } else {
                    world.m_46597_(sculkPos, ModBlocks.SCULK.get().m_49966_().m_61124_(CHARGE, providerState.m_61143_(CHARGE)));
                    world.m_7731_(provPos, providerState.m_61124_(CHARGE, providerState.m_61143_(CHARGE) - 1), 2);
                }
            }
        }
    }

    /**
     * Stops at the first of the six neighbors whose block is SCULK_VINES.
     */
    public boolean cardinalVines(BlockPos pos, ServerLevel world) {
        for (Direction direction : Direction.values()) {
            BlockPos vinePos = pos.m_142300_(direction);
            if (world.m_8055_(vinePos).m_60734_() == ModBlocks.SCULK_VINES.get()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the six neighbors of the block above genPos. Each neighbor that passes rewrites that
     * block as default SCULK_VINES with only its own direction's property true, so the block keeps
     * only the last passing direction's property. The canVeinsSpreadOnTag and BushBlock tests
     * apply to the neighbor, not to the block being replaced.
     */
    public void setSculkVines(ServerLevel world, BlockPos genPos) {
        for (Direction direction : Direction.values()) {
            BlockPos sculkPos = genPos.m_7494_().m_142300_(direction);
            if (canVeinsSpreadOnTag(world.m_8055_(sculkPos)) && !(world.m_8055_(sculkPos).m_60734_() instanceof BushBlock)) {
                BooleanProperty booleanproperty = SculkVine.getPropertyFor(direction);
                world.m_46597_(genPos.m_7494_(), ModBlocks.SCULK_VINES.get().m_49966_().m_61124_(booleanproperty, true));
            }
        }
    }
}
