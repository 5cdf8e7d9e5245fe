// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

public class ServerPlayerGameMode {
   public static final int SURVIVAL = 0, CREATIVE = 1, ADVENTURE = 2, SPECTATOR = 3;
   protected final ServerPlayer f_9245_;
   private int mode = SURVIVAL;

   public ServerPlayerGameMode(ServerPlayer player) {
      this.f_9245_ = player;
   }

   public int getMode() { return mode; }
   public boolean m_9294_() { return mode == SURVIVAL || mode == ADVENTURE; }
   public boolean m_9295_() { return mode == CREATIVE; }

   public void setMode(int mode) {
      this.mode = mode;
      var a = f_9245_.m_150110_();
      a.f_35937_ = mode == CREATIVE;
      a.f_35934_ = a.f_35936_ = mode == CREATIVE || mode == SPECTATOR;
      if (mode == SPECTATOR) a.f_35935_ = true;
      else if (mode != CREATIVE) a.f_35935_ = false;
   }

   /** The player breaks a block: Forge's break event first, then the block goes (with drops, by the tool in hand, outside creative). */
   public boolean destroyBlock(BlockPos pos) {
      ServerLevel level = f_9245_.m_183503_();
      BlockState state = level.m_8055_(pos);
      if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, f_9245_))) return false;
      BlockEntity be = level.m_7702_(pos);
      if (!level.m_46953_(pos, false, f_9245_)) return false;
      state.m_60734_().m_6786_(level, pos, state);
      if (!m_9295_()) Block.m_49881_(state, level, pos, be, f_9245_, f_9245_.m_21120_(InteractionHand.MAIN_HAND));
      return true;
   }

   /** The player right-clicks in the air with the item in hand (raising a shield, for one). */
   public InteractionResult useItem(InteractionHand hand) {
      ItemStack stack = f_9245_.m_21120_(hand);
      return mode == SPECTATOR || stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_7203_(f_9245_.f_19853_, f_9245_, hand);
   }

   /** The player right-clicks a block face with the item in hand: Forge's event, the block's use, then the item's. */
   public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
      ServerLevel level = f_9245_.m_183503_();
      BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
      if (mode == SPECTATOR || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(f_9245_, hand, pos, face))) return InteractionResult.PASS;
      ItemStack stack = f_9245_.m_21120_(hand);
      InteractionResult result = f_9245_.m_6144_() && !stack.m_41619_() ? InteractionResult.PASS : level.m_8055_(pos).m_60664_(level, f_9245_, hand, hit);
      if (result == InteractionResult.PASS && !stack.m_41619_()) result = stack.m_41720_().m_6225_(new UseOnContext(f_9245_, hand, hit));
      return result;
   }
}
