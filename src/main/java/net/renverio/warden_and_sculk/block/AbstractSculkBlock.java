/*
 * Base class for the sculk blocks that stores an exp amount and shares their behavior. m_8101_
 * passes that amount to m_49805_ when two checks pass. m_6807_ calls m_186460_ with its own block
 * and 1. isValidSpawn and m_5568_ both return false.
 */
package net.renverio.warden_and_sculk.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractSculkBlock extends Block {
    /**
     * Amount passed to m_49805_, set per subclass through the constructor: 1 for SculkBlock and 12
     * for SculkCatalyst.
     */
    private int exp;

    public AbstractSculkBlock(Properties properties, int exp) {
        super(properties);
        this.exp = exp;
    }

    @Override
    public void m_8101_(BlockState pState, ServerLevel pLevel, BlockPos pPos, ItemStack pStack) {
        super.m_8101_(pState, pLevel, pPos, pStack);
        // Exp is given only when m_44843_ reports 0 for Enchantments.f_44985_ on the stack and the
        // GameRules.f_46136_ check is true; if either check fails, nothing is given.
        if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, pStack) == 0) {
            if (pLevel.m_46469_().m_46207_(GameRules.f_46136_)) {
                this.m_49805_(pLevel, pPos, exp);
            }
        }
    }

    @Override
    public boolean m_5568_() {
        return false;
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving){
        pLevel.m_186460_(new BlockPos(pPos), pState.m_60734_(), 1);
    }

    /**
     * Returns false for every state, position, placement type and entity type.
     */
    public boolean isValidSpawn(BlockState state, BlockGetter level, BlockPos pos, SpawnPlacements.Type type, EntityType<?> entityType) {
        return false;
    }
}
