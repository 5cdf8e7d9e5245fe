// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
   private final LevelAccessor world;
   private final BlockPos pos;
   private final BlockState state;

   public BlockEvent(LevelAccessor world, BlockPos pos, BlockState state) {
      this.world = world;
      this.pos = pos;
      this.state = state;
   }

   public LevelAccessor getWorld() {
      return world;
   }

   public BlockPos getPos() {
      return pos;
   }

   public BlockState getState() {
      return state;
   }

   @Cancelable
   public static class BreakEvent extends BlockEvent {
      private final Player player;
      private int exp;

      /**
       * Drop experience starts at 0 here; Forge's constructor fills it from the block's experience
       * drop, taking the player's tool and enchantments into account.
       */
      public BreakEvent(Level world, BlockPos pos, BlockState state, Player player) {
         super(world, pos, state);
         this.player = player;
      }

      public Player getPlayer() {
         return player;
      }

      public int getExpToDrop() {
         return exp;
      }

      public void setExpToDrop(int exp) {
         this.exp = exp;
      }
   }

   @Cancelable
   public static class EntityPlaceEvent extends BlockEvent {
      private final Entity entity;
      private final BlockState placedAgainst;

      /**
       * Forge builds this event from a BlockSnapshot, not from world, position and state.
       */
      public EntityPlaceEvent(LevelAccessor world, BlockPos pos, BlockState placedBlock, BlockState placedAgainst, Entity entity) {
         super(world, pos, placedBlock);
         this.entity = entity;
         this.placedAgainst = placedAgainst;
      }

      public Entity getEntity() {
         return entity;
      }

      public BlockState getPlacedBlock() {
         return getState();
      }

      public BlockState getPlacedAgainst() {
         return placedAgainst;
      }
   }

   public static class FluidPlaceBlockEvent extends BlockEvent {
      private final BlockPos liquidPos;
      private final BlockState origState;
      private BlockState newState;

      public FluidPlaceBlockEvent(LevelAccessor world, BlockPos pos, BlockPos liquidPos, BlockState state) {
         super(world, pos, state);
         this.liquidPos = liquidPos;
         this.newState = state;
         this.origState = world.m_8055_(pos);
      }

      public BlockPos getLiquidPos() {
         return liquidPos;
      }

      public BlockState getNewState() {
         return newState;
      }

      public void setNewState(BlockState state) {
         this.newState = state;
      }

      public BlockState getOriginalState() {
         return origState;
      }
   }
}
