// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ItemFishedEvent extends PlayerEvent {
   private final List<ItemStack> stacks;
   private int rodDamage;

   public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, Player player) {
      super(player);
      this.stacks = stacks;
      this.rodDamage = rodDamage;
   }

   public List<ItemStack> getDrops() {
      return stacks;
   }

   public int getRodDamage() {
      return rodDamage;
   }

   /**
    * Stores any value, negative too; Forge's version throws IllegalArgumentException for negative
    * damage.
    */
   public void damageRodBy(int rodDamage) {
      this.rodDamage = rodDamage;
   }
}
