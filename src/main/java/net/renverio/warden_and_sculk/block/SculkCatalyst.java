/*
 * Catalyst block whose CATALYST value counts down one step per m_7458_ call. It calls m_186460_
 * with 30 for itself both from m_6807_ and on every m_7458_. While CATALYST is above 0, m_7278_ is
 * true and each step also calls m_6289_ with this block. m_6786_ and m_7592_ play
 * SoundEvents.f_11708_, a Player placing it through m_6402_ hears f_11711_, and m_6782_ always
 * returns 3.
 */
package net.renverio.warden_and_sculk.block;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SculkCatalyst extends AbstractSculkBlock{
    /**
     * Range 0 to 2, with 0 as the constructor's default.
     */
    public static final IntegerProperty CATALYST = IntegerProperty.m_61631_("catalyst",0, 2);

    public SculkCatalyst(Properties properties) {
        // 12 is the exp amount AbstractSculkBlock passes to m_49805_.
        super(properties, 12);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(CATALYST, 0));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(CATALYST);
    }

    @Override
    public int m_6782_(BlockState blockState, Level worldIn, BlockPos pos) {
        return 3;
    }

    @Override
    public boolean m_7278_(BlockState state) {
        if (state.m_61143_(CATALYST) > 0) {
            return true;
        }
        return false;
    }
    
    @Override
    public void m_7458_(BlockState blockstate, ServerLevel world, BlockPos pos, Random random) {
        super.m_7458_(blockstate, world, pos, random);
        world.m_186460_(new BlockPos(pos), blockstate.m_60734_(), 30);
        if (blockstate.m_61143_(CATALYST) > 0) {
            world.m_7731_(pos, blockstate.m_61124_(CATALYST, blockstate.m_61143_(CATALYST) - 1), 3);
            world.m_6289_(pos, this);
        }
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving){
        // Uses 30 instead of the parent's 1, matching the value in m_7458_.
        pLevel.m_186460_(new BlockPos(pPos), pState.m_60734_(), 30);
    }

    @Override
    public void m_6786_(LevelAccessor world, BlockPos pos, BlockState pState) {
        world.m_5594_(null, pos, SoundEvents.f_11708_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public void m_7592_(Level world, BlockPos pos, Explosion pExplosion) {
        world.m_5594_(null, pos, SoundEvents.f_11708_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        super.m_6402_(world, pos, pState, pPlacer, pStack);
        // Only a Player placer gets the sound, passed as the player argument; a null or non-player
        // placer gets none.
        if (pPlacer instanceof Player player) {
            world.m_5594_(player, pos, SoundEvents.f_11711_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
    }
}
