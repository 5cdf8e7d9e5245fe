// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item.context;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's version, this does not extend UseOnContext and takes the clicked position and
 * face directly.
 */
public class BlockPlaceContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos hitPos;
    private final Direction face;
    private final boolean replaceClicked;

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos hitPos, Direction face) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hitPos = hitPos;
        this.face = face;
        this.replaceClicked = level.m_8055_(hitPos).m_60629_(this);
    }

    public BlockPos m_8083_() {
        return replaceClicked ? hitPos : hitPos.m_142300_(face);
    }

    public Direction m_43719_() {
        return face;
    }

    public Level m_43725_() {
        return level;
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    public InteractionHand m_43724_() {
        return hand;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    public Direction[] m_6232_() {
        // Starts from the fixed enum order, not from an order sorted by the player's view as in
        // Minecraft.
        List<Direction> dirs = new ArrayList<>(List.of(Direction.values()));
        if (!replaceClicked) {
            dirs.remove(face.m_122424_());
            dirs.add(0, face.m_122424_());
        }
        return dirs.toArray(new Direction[0]);
    }
}
