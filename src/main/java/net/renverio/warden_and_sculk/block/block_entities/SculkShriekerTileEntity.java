/*
 * Provides a ticking tile entity that hands all of its behaviour to an anonymous AbstractShrieker
 * bound to this entity. Ticks, loading, saving and block events are each forwarded to that helper,
 * with the base class's own handling run alongside. The helper reads the entity's level and
 * position through the outer instance on every call, so it needs no setup after construction.
 */
package net.renverio.warden_and_sculk.block.block_entities;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renverio.warden_and_sculk.block.ModBlocks;

public class SculkShriekerTileEntity extends TileEntity implements ITickableTileEntity {

    public int timer;
    public String phase;
    public boolean blocked;

    public SculkShriekerTileEntity(TileEntityType<?> p_i48289_1_) {
        super(p_i48289_1_);
    }

    /**
     * The no-argument form uses the registered shrieker type.
     */
    public SculkShriekerTileEntity() {
        this(ModBlockEntities.SCULK_SHRIEKER_BLOCK_ENTITY.get());
    }


    /**
     * The overrides read the outer entity's fields on every call and copy nothing. Values set
     * after construction are therefore always seen.
     */
    private final AbstractShrieker shrieker = new AbstractShrieker() {
        public void broadcastEvent(int p_98267_) {
            // Sends the event id with a second argument of 0 for the shrieker block at this
            // position.
            SculkShriekerTileEntity.this.field_145850_b.func_175641_c(SculkShriekerTileEntity.this.field_174879_c, ModBlocks.SCULK_SHRIEKER.get(), p_98267_, 0);
        }

        public World getLevel() {
            return SculkShriekerTileEntity.this.field_145850_b;
        }

        public BlockPos getPos() {
            return SculkShriekerTileEntity.this.field_174879_c;
        }
    };

    /**
     * The parent reads its data first, then the helper restores Blocked from the same compound.
     */
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.shrieker.load(state, nbt);
    }

    /**
     * Both writers fill one compound. The helper returns that same object, so its result can be
     * ignored.
     */
    public CompoundNBT func_189515_b(CompoundNBT p_230337_1_) {
        super.func_189515_b(p_230337_1_);
        this.shrieker.save(p_230337_1_);

        return p_230337_1_;
    }

    @Override
    public void func_73660_a() {
        this.shrieker.tick();
    }

    @Nullable
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, this.func_189517_E_());
    }

    public boolean func_145842_c(int p_145842_1_, int p_145842_2_) {
        // Event id 1 on the flagged level is handled by the helper. Every other event goes to the
        // parent.
        return this.shrieker.onEventTriggered(p_145842_1_) ? true : super.func_145842_c(p_145842_1_, p_145842_2_);
    }
}
