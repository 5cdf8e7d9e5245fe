// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    protected final Material f_60443_;
    protected final boolean f_60446_;
    protected final float f_60444_;
    protected final boolean f_60445_;
    protected final SoundType f_60447_;
    protected final Properties f_60439_;

    public BlockBehaviour(Properties properties) {
        this.f_60443_ = properties.material;
        this.f_60446_ = properties.hasCollision;
        this.f_60444_ = properties.explosionResistance;
        this.f_60445_ = properties.isRandomlyTicking;
        this.f_60447_ = properties.soundType;
        this.f_60439_ = properties;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
    }

    public net.minecraft.world.InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos currentPos, BlockPos neighborPos) {
        return state;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return f_60443_.m_76336_() && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(((Block) this).m_5456_()));
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return 0;
    }

    public boolean m_7278_(BlockState state) {
        return false;
    }

    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
    }

    /** triggerEvent: a block event reached this block; true lets the server send it on to the clients. */
    public boolean m_8133_(BlockState state, Level level, BlockPos pos, int id, int param) {
        return false;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public void m_8101_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack) {
    }

    public interface StateArgumentPredicate<A> {
        boolean m_61030_(BlockState state, BlockGetter level, BlockPos pos, A value);
    }

    public static class Properties {
        Material material;
        Function<BlockState, MaterialColor> materialColor;
        boolean hasCollision = true;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        boolean isAir;
        /**
         * Tests only the sturdy top face, unlike Minecraft, whose default also requires the
         * block's light emission to be below 14.
         */
        StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, l, p, t) -> s.m_60783_(l, p, Direction.UP);

        private Properties(Material material, Function<BlockState, MaterialColor> color) {
            this.material = material;
            this.materialColor = color;
        }

        public static Properties m_60939_(Material material) {
            return new Properties(material, s -> material.m_76339_());
        }

        public static Properties m_60944_(Material material, MaterialColor color) {
            return new Properties(material, s -> color);
        }

        public static Properties m_60926_(BlockBehaviour behaviour) {
            Properties o = behaviour.f_60439_;
            Properties p = new Properties(o.material, o.materialColor);
            p.hasCollision = o.hasCollision;
            p.soundType = o.soundType;
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.isRandomlyTicking = o.isRandomlyTicking;
            p.isAir = o.isAir;
            p.isValidSpawn = o.isValidSpawn;
            return p;
        }

        public Properties m_60910_() {
            // Minecraft's version also turns off occlusion.
            this.hasCollision = false;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) {
            this.isValidSpawn = predicate;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        public Block m_60734_() {
            return f_61112_;
        }

        public Material m_60767_() {
            return f_61112_.f_60443_;
        }

        public boolean m_60713_(Block block) {
            return f_61112_ == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return f_61112_.m_204297_().m_203656_(tag);
        }

        public boolean m_204341_(HolderSet<Block> set) {
            for (var h : set) if (h.m_203334_() == f_61112_) return true;
            return false;
        }

        public boolean m_60795_() {
            return f_61112_.f_60439_.isAir;
        }

        public FluidState m_60819_() {
            return f_61112_.m_5888_(m_7160_());
        }

        public boolean m_155947_() {
            return f_61112_ instanceof EntityBlock;
        }

        public boolean m_60823_() {
            return f_61112_.f_60445_;
        }

        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5940_(m_7160_(), level, pos, CollisionContext.m_82749_());
        }

        public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
            // Always zero here, whereas Minecraft shifts blocks whose offset type is not NONE by
            // an amount seeded from the position.
            return new Vec3(0, 0, 0);
        }

        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            return f_61112_.f_60446_ && f_61112_.f_60443_.m_76333_() && f_61112_.m_5940_(m_7160_(), level, pos, CollisionContext.m_82749_()) == Shapes.m_83144_();
        }

        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
            // Ignores the direction and reuses the full-cube check, unlike Minecraft, which tests
            // the given face of the collision shape.
            return m_60838_(level, pos);
        }

        public boolean m_60634_(BlockGetter level, BlockPos pos, Entity entity) {
            return m_60783_(level, pos, Direction.UP);
        }

        public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) {
            return f_61112_.f_60439_.isValidSpawn.m_61030_(m_7160_(), level, pos, type);
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) {
            return f_61112_.m_7898_(m_7160_(), level, pos);
        }

        public boolean canEntityDestroy(BlockGetter level, BlockPos pos, Entity entity) {
            // Always true here; Forge's hook in Minecraft refuses the ender dragon on
            // dragon-immune blocks and applies the wither's rules to withers and their skulls.
            return true;
        }

        public boolean m_60807_() {
            return f_61112_.m_7278_(m_7160_());
        }

        public boolean m_60629_(BlockPlaceContext context) {
            return f_61112_.m_6864_(m_7160_(), context);
        }

        public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            return f_61112_.m_7417_(m_7160_(), direction, neighborState, level, pos, neighborPos);
        }

        public void m_60705_(LevelAccessor level, BlockPos pos, int flags, int recursion) {
            for (Direction d : new Direction[]{Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP}) {
                BlockPos np = pos.m_142300_(d);
                BlockState old = level.m_8055_(np);
                BlockState updated = old.m_60728_(d.m_122424_(), m_7160_(), level, np, pos);
                // Only a Level receives changes here; Minecraft updates through any LevelAccessor
                // and destroys a neighbour whose new state is air instead of setting it.
                if (updated != old && level instanceof Level l) l.m_6933_(np, updated, flags & -33, recursion);
            }
        }

        public void m_60690_(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
            f_61112_.m_6861_(m_7160_(), level, pos, block, fromPos, isMoving);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            f_61112_.m_6807_(m_7160_(), level, pos, oldState, isMoving);
        }

        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
            f_61112_.m_6810_(m_7160_(), level, pos, newState, isMoving);
        }

        public net.minecraft.world.InteractionResult m_60664_(Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
            return f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }
    }
}
