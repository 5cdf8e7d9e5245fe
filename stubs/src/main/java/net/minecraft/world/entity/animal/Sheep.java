// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Only the sheared flag is kept and saved. Shearing drops no wool and plays no sound, and sheep
 * have no color, unlike Minecraft.
 */
public class Sheep extends Animal {
   private boolean sheared;

   public Sheep(EntityType<? extends Sheep> type, Level level) {
      super(type, level);
   }

   public Sheep m_142606_(ServerLevel level, AgeableMob partner) { return EntityType.f_20520_.m_20615_(level); }
   public boolean m_29875_() { return sheared; }

   /** Shears take the wool of a grown sheep and wear by one. */
   protected InteractionResult m_6071_(Player player, InteractionHand hand) {
      ItemStack stack = player.m_21120_(hand);
      if (!stack.m_150930_(Items.f_42574_) || sheared || m_6162_()) return super.m_6071_(player, hand);
      sheared = true;
      stack.m_41622_(1, player, p -> {});
      return InteractionResult.SUCCESS;
   }

   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128379_("Sheared", sheared);
   }

   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      sheared = tag.m_128471_("Sheared");
   }
}
