/*
 * Base for the shrieker tests, sharing one booted GameHost and its level. Before each test it
 * records the player's position and game mode and lays the floor layer at y=100 over x, z
 * 2000..2100. After each test it re-lays that floor, empties y 101..111 and removes every
 * non-player entity in the region box. It then puts the player back and drops the darkness effect.
 * Subclasses call place to set a shrieker by hand in a chosen mode and found to read the entities
 * a test made.
 */
package net.renverio.warden_and_sculk.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.renverio.warden_and_sculk.effect.ModEffects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.GameHost;

/** The shrieker tests' region x, z 2000..2100, floor y=100; the shared player is put back after. */
abstract class ShriekerRegion {
    /**
     * Static, so every test of every subclass works on the same host, level and player.
     */
    static final GameHost host = GameHost.boot();
    static final ServerLevel level = host.level;
    private Vec3 pos;
    private int mode;

    @BeforeEach
    void enter() {
        // Recorded here so leave can restore them after the test moves the player or changes its
        // mode.
        pos = host.player.m_20182_();
        mode = host.player.f_8941_.getMode();
        fill(Blocks.f_50069_, 100, 2000, 2000, 2100, 2100);
    }

    @AfterEach
    void leave() {
        // y=100 gets the floor block again and y 101..111 are emptied, covering anything a test
        // built up to eleven blocks above the floor.
        for (int y = 100; y < 112; y++) fill(y == 100 ? Blocks.f_50069_ : Blocks.f_50016_, y, 2000, 2000, 2100, 2100);
        // The shared player is skipped, because later tests still use it.
        found(Entity.class).forEach(e -> { if (e != host.player) e.m_146870_(); });
        playerAt(pos.f_82479_, pos.f_82480_, pos.f_82481_, mode);
        host.player.m_20260_(false);
        // Removes any darkness a shrieker gave the player, so it does not carry into the next
        // test.
        host.player.m_21195_(ModEffects.DARKNESS_EFFECT.get());
    }

    static void fill(Block block, int y, int x0, int z0, int x1, int z1) {
        // Both bounds are inclusive, so 2000..2100 covers 101 by 101 blocks, each set with flag 2.
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
    }

    static void playerAt(double x, double y, double z, int mode) {
        // Mode is set before the move; leave passes the saved mode here to undo place and test
        // changes.
        host.player.f_8941_.setMode(mode);
        host.player.m_6034_(x, y, z);
        host.player.m_20256_(new Vec3(0, 0, 0));
    }

    /** Places a shrieker by hand, clicking the block below pos, in a game mode. */
    static BlockState place(BlockPos pos, int mode) {
        // The mode is set before placing so the placement happens in that mode, and it stays set
        // until leave restores it.
        host.player.f_8941_.setMode(mode);
        var context = new BlockPlaceContext(level, host.player, InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.SCULK_SHRIEKER.get()), pos.m_7495_(), Direction.UP);
        ((BlockItem) ModBlocks.SCULK_SHRIEKER.get().m_5456_()).m_40576_(context);
        // Reads the state at the context's resolved position rather than at pos, so the result is
        // what the placement actually targeted.
        return level.m_8055_(context.m_8083_());
    }

    static <T extends Entity> List<T> found(Class<T> type) {
        // The box spans the region in x and z and y 90..130, wider than the layers the region
        // lays.
        return level.m_45976_(type, new AABB(2000, 90, 2000, 2100, 130, 2100));
    }
}
