// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.vibrations.VibrationPath;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraft.world.level.material.Fluid;

/**
 * Runs a tick from plain lists in memory: every due block tick fires, unlike Minecraft, which caps
 * them per tick, then queued block events, then entities.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    private final List<ScheduledTick> ticks = new ArrayList<>();
    private long tickOrder;
    public final List<VibrationPath> vibrations = new ArrayList<>();
    private final List<BlockEvent> blockEvents = new ArrayList<>();
    /** Block events the server handled with true this tick, which the host hands to the clients. */
    public final List<BlockEvent> sentBlockEvents = new ArrayList<>();

    public record BlockEvent(BlockPos pos, Block block, int id, int param) {
    }
    private final StructureManager structureManager = new StructureManager();

    private record ScheduledTick(BlockPos pos, Object type, long triggerTick, long order) {
    }

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public StructureManager m_8875_() {
        return structureManager;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return m_8795_(p -> true);
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate) {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_146910_() && predicate.test(p)) list.add(p);
        return list;
    }

    /**
     * Adds the particles to this level and returns the count of all live players; Minecraft sends
     * packets and counts only nearby players reached.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (count == 0) {
            m_7106_(type, x, y, z, dx * speed, dy * speed, dz * speed);
        } else {
            for (int i = 0; i < count; i++) {
                m_7106_(type, x + f_46441_.nextGaussian() * dx, y + f_46441_.nextGaussian() * dy, z + f_46441_.nextGaussian() * dz,
                        f_46441_.nextGaussian() * speed, f_46441_.nextGaussian() * speed, f_46441_.nextGaussian() * speed);
            }
        }
        return m_6907_().size();
    }

    /** blockEvent: queued and run after the scheduled ticks, as the game does. */
    @Override
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        // A repeated event is queued and run twice; Minecraft keeps one, as its queue is a set.
        blockEvents.add(new BlockEvent(pos.m_7949_(), block, id, param));
    }

    public void m_143283_(VibrationPath path) {
        vibrations.add(path);
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        schedule(pos, block, delay);
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        schedule(pos, fluid, delay);
    }

    private void schedule(BlockPos pos, Object type, int delay) {
        BlockPos p = pos.m_7949_();
        for (ScheduledTick t : ticks) if (t.pos.equals(p) && t.type == type) return;
        ticks.add(new ScheduledTick(p, type, gameTime + delay, tickOrder++));
    }

    public boolean hasScheduledTick(BlockPos pos, Object type) {
        for (ScheduledTick t : ticks) if (t.pos.equals(pos) && t.type == type) return true;
        return false;
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        List<ScheduledTick> due = ticks.stream().filter(t -> t.triggerTick <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::triggerTick).thenComparingLong(ScheduledTick::order)).toList();
        ticks.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos);
            // Due fluid ticks are dropped unrun; Minecraft ticks the fluid.
            if (t.type instanceof Block block && state.m_60713_(block)) block.m_7458_(state, this, t.pos, f_46441_);
        }
        sentBlockEvents.clear();
        while (!blockEvents.isEmpty()) {
            BlockEvent event = blockEvents.remove(0);
            BlockState state = m_8055_(event.pos());
            if (state.m_60713_(event.block()) && event.block().m_8133_(state, this, event.pos(), event.id(), event.param())) sentBlockEvents.add(event);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_146910_()) {
                e.m_146867_();
                e.f_19797_++;
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_146910_);
        m_46463_();
    }
}
