// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class BlockItem extends Item {
    private final Block f_40563_;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.f_40563_ = block;
        f_41373_.put(block, this);
    }

    public Block m_40614_() {
        return f_40563_;
    }

    /** A player places the block: Forge's place event follows and, if cancelled, the old block comes back. */
    public InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext c) {
        BlockPlaceContext context = new BlockPlaceContext(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_8083_(), c.m_43719_());
        BlockPos pos = context.m_8083_();
        BlockState old = c.m_43725_().m_8055_(pos);
        InteractionResult result = m_40576_(context);
        if (result != InteractionResult.SUCCESS || c.m_43723_() == null) return result;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.world.BlockEvent.EntityPlaceEvent(c.m_43725_(), pos, c.m_43725_().m_8055_(pos), c.m_43725_().m_8055_(c.m_8083_()), c.m_43723_()))) {
            c.m_43725_().m_7731_(pos, old, 11);
            return InteractionResult.FAIL;
        }
        if (!c.m_43723_().m_7500_()) c.m_43722_().m_41774_(1);
        return result;
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        BlockState state = f_40563_.m_5573_(context);
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // Only survival is checked; Minecraft also refuses spots blocked by entities and plays a
        // place sound.
        if (state == null || !state.m_60710_(level, pos) || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        f_40563_.m_6402_(level, pos, level.m_8055_(pos), context.m_43723_(), context.m_43722_());
        level.m_142346_(context.m_43723_(), GameEvent.f_157797_, pos);
        // Always SUCCESS here; Minecraft returns CONSUME on the server side.
        return InteractionResult.SUCCESS;
    }
}
