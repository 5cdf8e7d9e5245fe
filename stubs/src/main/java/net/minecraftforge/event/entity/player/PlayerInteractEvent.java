// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends PlayerEvent {
   private final InteractionHand hand;
   private final BlockPos pos;
   private final Direction face;

   protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
      super(player);
      this.hand = hand;
      this.pos = pos;
      this.face = face;
   }

   public InteractionHand getHand() {
      return hand;
   }

   public ItemStack getItemStack() {
      return getPlayer().m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
   }

   public BlockPos getPos() {
      return pos;
   }

   public Direction getFace() {
      return face;
   }

   public Level getWorld() {
      return getPlayer().f_19853_;
   }

   public LogicalSide getSide() {
      return getWorld().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
   }

   @Cancelable
   public static class EntityInteract extends PlayerInteractEvent {
      private final Entity target;

      public EntityInteract(Player player, InteractionHand hand, Entity target) {
         super(player, hand, target.m_142538_(), null);
         this.target = target;
      }

      public Entity getTarget() {
         return target;
      }
   }

   @Cancelable
   public static class RightClickBlock extends PlayerInteractEvent {
      /**
       * Takes the face directly. Forge's RightClickBlock is built from a BlockHitResult and also
       * carries use-block and use-item results, which this stub does not have.
       */
      public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) {
         super(player, hand, pos, face);
      }
   }
}
