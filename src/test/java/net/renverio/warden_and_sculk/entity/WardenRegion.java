/*
 * Base for the Warden tests, sharing one booted GameHost and its level. Before each test it
 * records the player's position, health, game mode and a copy of its effects, and lays a floor at
 * y=100 with air up to y=105 over x, z 3060..3140. After each test it removes every non-player
 * entity, clears the region and resets the player's position, mode, equipment, three attributes,
 * health and effects. The static helpers build cells, spawn Wardens and other entities, equip and
 * use items, and count sounds recorded since a mark.
 */
package net.renverio.warden_and_sculk.entity;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import org.junit.jupiter.api.*;
import standin.GameHost;

/** The Warden tests' region: x, z 3060..3140, floor at y=100; the shared player is put back afterwards. */
public abstract class WardenRegion {
    public static final GameHost host = GameHost.boot();
    public static final ServerLevel level = host.level;
    private Vec3 pos;
    private float health;
    private int mode;
    private List<MobEffectInstance> effects;

    @BeforeEach
    void enter() {
        pos = host.player.m_20182_();
        health = host.player.m_21223_();
        mode = host.player.f_8941_.getMode();
        // Each effect instance is copied through MobEffectInstance::new, so later changes to the
        // live effects do not alter the saved list.
        effects = host.player.m_21220_().stream().map(MobEffectInstance::new).toList();
        lay(Blocks.f_50069_);
    }

    static void lay(Block floor) {
        // Both x and z bounds are inclusive, giving 81 by 81 columns: y=100 gets the given block
        // and y 101..105 are emptied.
        for (int y = 100; y < 106; y++) for (int x = 3060; x <= 3140; x++) for (int z = 3060; z <= 3140; z++)
            level.m_7731_(new BlockPos(x, y, z), (y == 100 ? floor : Blocks.f_50016_).m_49966_(), 2);
    }

    @AfterEach
    void leave() {
        // Entities are removed before the floor is emptied.
        found(Entity.class).forEach(e -> { if (e != host.player) e.m_146870_(); });
        lay(Blocks.f_50016_);
        host.player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        host.player.m_20256_(new Vec3(0, 0, 0));
        host.player.f_8941_.setMode(mode);
        host.player.m_20260_(false);
        host.player.m_5810_();
        host.player.m_150110_().f_35936_ = false;
        // Clears every equipment slot to the empty stack, undoing hold and any other equipping.
        for (EquipmentSlot slot : EquipmentSlot.values()) host.player.m_8061_(slot, ItemStack.f_41583_);
        // Sets the base of these three attributes back from the attribute itself, undoing
        // playerAt's 1000 and the tests' own changes to the other two.
        for (Attribute a : List.of(Attributes.f_22276_, Attributes.f_22284_, Attributes.f_22278_)) host.player.m_21051_(a).m_22100_(a.m_22082_());
        // Health is set after the attributes, so it is measured against the restored maximum.
        host.player.m_21153_(health);
        // Iterates over a copy, because removing effects changes the player's live effect
        // collection.
        List.copyOf(host.player.m_21220_()).forEach(e -> host.player.m_21195_(e.m_19544_()));
        effects.forEach(host.player::m_7292_);
        // One tick lets the restored state settle before the next test starts.
        host.tick(1);
    }

    /** The player at (x, z), with health for a Warden's blows. */
    public static void playerAt(double x, double z) {
        host.player.m_6034_(x, 101, z);
        host.player.m_146867_();
        host.player.m_20256_(new Vec3(0, 0, 0));
        // The attribute base is raised to 1000 before health is set to 1000, so the new health is
        // not held to the old maximum.
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        host.player.m_21153_(1000);
    }

    /** Walls around (x, z), too high for a Warden to step over. */
    public static void cell(int x, int z) {
        // A 3 by 3 ring, three blocks high from y 101 to 103, with the centre (x, z) left open.
        for (int y = 101; y < 104; y++) for (int i = -1; i < 2; i++) for (int j = -1; j < 2; j++)
            if (i != 0 || j != 0) set(Blocks.f_50069_, x + i, y, z + j);
    }

    public static void set(Block block, int x, int y, int z) {
        level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    public static BlockState at(double x, int y, double z) {
        return level.m_8055_(new BlockPos(x, y, z));
    }

    public static void hold(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.m_41721_(damage);
        host.player.m_8061_(EquipmentSlot.MAINHAND, stack);
    }

    /**
     * Uses the main-hand item on the UP face of the block at (x, y, z) through the player's game
     * mode.
     */
    public static void use(int x, int y, int z) {
        host.player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(x, y, z), Direction.UP);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        // Spawns at y=101 with no item stack, no player and spawn type MOB_SUMMONED, followed by
        // true and false.
        return type.m_20592_(level, null, null, new BlockPos(x, 101, z), MobSpawnType.MOB_SUMMONED, true, false);
    }

    public static Warden warden(double x, double z) {
        return spawn(ModEntityTypes.WARDEN.get(), x, z);
    }

    public static <T extends Entity> List<T> found(Class<T> type) {
        return level.m_45976_(type, new AABB(3060, 90, 3060, 3140, 130, 3140));
    }

    public static long played(Level in, SoundEvent sound, int from) {
        // Counts entries from index from onward whose sound is exactly the given event, so callers
        // record sounds.size() first.
        return in.sounds.subList(from, in.sounds.size()).stream().filter(s -> s.sound() == sound).count();
    }
}
