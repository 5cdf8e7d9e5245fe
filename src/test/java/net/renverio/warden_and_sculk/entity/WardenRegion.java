package net.renverio.warden_and_sculk.entity;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.renverio.warden_and_sculk.entity.warden.Warden;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.GameHost;

/** The Warden tests' region: x, z 3000..3200, floor at y=100; the shared player is put back afterwards. */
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
        effects = host.player.m_21220_().stream().map(MobEffectInstance::new).toList();
        for (int y = 100; y < 106; y++) fill(y == 100 ? Blocks.f_50069_ : Blocks.f_50016_, 3060, y, 3060, 3140, 3140);
    }

    @AfterEach
    void leave() {
        found(Entity.class, 30).forEach(e -> { if (e != host.player) e.m_146870_(); });
        host.player.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        host.player.m_20256_(new Vec3(0, 0, 0));
        host.player.f_19789_ = 0;
        host.player.f_8941_.setMode(mode);
        host.player.m_20260_(false);
        host.player.m_5810_();
        host.player.m_150110_().f_35936_ = false;
        for (EquipmentSlot slot : EquipmentSlot.values()) host.player.m_8061_(slot, ItemStack.f_41583_);
        host.player.m_21051_(Attributes.f_22276_).m_22100_(20);
        host.player.m_21051_(Attributes.f_22284_).m_22100_(0);
        host.player.m_21153_(health);
        List.copyOf(host.player.m_21220_()).forEach(e -> host.player.m_21195_(e.m_19544_()));
        effects.forEach(host.player::m_7292_);
        host.tick(1);
    }

    public static void fill(Block block, int x0, int y, int z0, int x1, int z1) {
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
    }

    /** Stone walls three blocks high around the column (x, z): a Warden in it can neither stroll nor step out. */
    public static void cell(int x, int z) {
        for (int y = 101; y < 104; y++) for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++)
            if (i != 0 || j != 0) level.m_46597_(new BlockPos(x + i, y, z + j), Blocks.f_50069_.m_49966_());
    }

    /** Puts the shared survival player on the floor at (x, z), with much health so a Warden's blows leave it alive. */
    public static void playerAt(double x, double z) {
        host.player.m_6034_(x, 101, z);
        host.player.m_146867_();
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        host.player.m_21153_(1000);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, double x, double z, MobSpawnType reason) {
        return type.m_20592_(level, null, null, new BlockPos(x, 101, z), reason, true, false);
    }

    public static Warden warden(double x, double z) {
        return spawn(ModEntityTypes.WARDEN.get(), x, z, MobSpawnType.MOB_SUMMONED);
    }

    public static <T extends Entity> List<T> found(Class<T> type, double radius) {
        return level.m_45976_(type, new AABB(3100 - radius, 90, 3100 - radius, 3100 + radius, 130, 3100 + radius));
    }
}
