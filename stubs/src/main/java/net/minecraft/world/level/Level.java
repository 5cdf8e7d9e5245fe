// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * Keeps blocks, block entities and entities in plain maps and lists, and appends sounds, particles
 * and entity events to public lists rather than sending them.
 */
public abstract class Level implements LevelAccessor {
    public static final Codec<ResourceKey<Level>> f_46427_ = ResourceKey.m_195966_(Registry.f_122819_);
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    private final ResourceKey<Level> dimension;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();

    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record AddedParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
    }

    public record EntityEvent(Entity entity, byte id) {
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public long m_46467_() {
        return gameTime;
    }

    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Uses game time as day time and fixes inhabited time and moon brightness at 0, where
        // Minecraft reads both from the chunk and the moon.
        return new DifficultyInstance(difficulty, gameTime, 0L, 0.0F);
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public WorldBorder m_6857_() {
        return worldBorder;
    }

    @Override
    public ChunkAccess m_46865_(BlockPos pos) {
        return chunks.computeIfAbsent(new ChunkPos(pos), ChunkAccess::new);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Unset positions, even outside the build height, read as one default state; Minecraft
        // gives void air out of range.
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursion) {
        if (pos.m_123342_() < -64 || pos.m_123342_() >= 320) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean moving = (flags & 64) != 0;
        if (!f_46443_) old.m_60753_(this, pos, state, moving);
        else if (!old.m_60713_(state.m_60734_()) && old.m_155947_()) m_46747_(pos);
        if (!m_8055_(pos).m_60713_(state.m_60734_())) return false;
        if (!f_46443_) state.m_60696_(this, pos, old, moving);
        if (state.m_155947_()) {
            BlockEntity be = m_7702_(pos);
            if (be == null) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else {
                be.m_155250_(state);
            }
        }
        if ((flags & 1) != 0) {
            m_6289_(pos, old.m_60734_());
            if (!f_46443_ && state.m_60807_()) m_46717_(pos, state.m_60734_());
        }
        if ((flags & 16) == 0 && recursion > 0) state.m_60705_(this, pos, flags & -34, recursion - 1);
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity entity) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        FluidState fluid = m_6425_(pos);
        // No block-break level event is raised, so no break particles or sound are recorded.
        if (drop) Block.m_49881_(state, this, pos, state.m_155947_() ? m_7702_(pos) : null, entity, ItemStack.f_41583_);
        boolean changed = m_7731_(pos, fluid.m_76188_(), 3);
        if (changed) m_142346_(entity, GameEvent.f_157794_, pos);
        return changed;
    }

    @Override
    public void m_6289_(BlockPos pos, Block block) {
        m_46672_(pos, block);
    }

    public void m_46672_(BlockPos pos, Block block) {
        // No Forge neighbour-notify event is fired, so nothing can cancel these updates.
        for (Direction d : UPDATE_ORDER) m_46586_(pos.m_142300_(d), block, pos);
    }

    public void m_46586_(BlockPos pos, Block block, BlockPos fromPos) {
        if (!f_46443_) m_8055_(pos).m_60690_(this, pos, block, fromPos, false);
    }

    public void m_46717_(BlockPos pos, Block block) {
        // Notifies each horizontal neighbour directly; Minecraft updates only comparators,
        // reaching one block past a redstone conductor.
        for (Direction d : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) m_46586_(pos.m_142300_(d), block, pos);
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_151523_(BlockEntity be) {
        // Skips Minecraft's checks that the block here takes a block entity and lies inside the
        // build height.
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(be.m_58899_(), be);
        if (old != null && old != be) old.m_7651_();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    protected void m_46463_() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (!be.m_58901_()) tickBlockEntity(be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = m_8055_(be.m_58899_());
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }

    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            GameEventListener listener = m_8055_(be.m_58899_()).m_60734_() instanceof EntityBlock b ? b.m_142226_(this, be) : null;
            if (listener == null) continue;
            int r = listener.m_142078_();
            if (listener.m_142460_().m_142502_(this).filter(p -> p.m_123331_(pos) <= (double) r * r).isPresent()) listener.m_142721_(this, event, entity, pos);
        }
    }

    /**
     * Scheduled block and fluid ticks are dropped; Minecraft queues them to run after the delay.
     */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    @Override
    public boolean m_7967_(Entity entity) {
        // Returns true even for an entity already present; Minecraft's server level rejects
        // removed entities and duplicate UUIDs.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> m_142646_() {
        return entities;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_146910_() && e.m_142469_().m_82381_(box) && predicate.test(e)) list.add(e);
        }
        return list;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> list = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_146910_()) list.add(p);
        return list;
    }

    @Override
    public boolean m_45784_(Entity entity) {
        for (Entity e : entities) {
            // Only living entities block; Minecraft uses each entity's blocksBuilding flag and
            // ignores ones riding the same vehicle.
            if (e != entity && !e.m_146910_() && e instanceof LivingEntity && e.m_142469_().m_82381_(entity.m_142469_())) return false;
        }
        return true;
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) m_6263_(null, x, y, z, sound, source, volume, pitch);
    }

    /** blockEvent: on a client (and in the base level) the block at pos handles it at once. */
    public void m_7696_(BlockPos pos, Block block, int id, int param) {
        BlockState state = m_8055_(pos);
        state.m_60734_().m_8133_(state, this, pos, id, param);
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new AddedParticle(particle, x, y, z, dx, dy, dz));
    }
}
