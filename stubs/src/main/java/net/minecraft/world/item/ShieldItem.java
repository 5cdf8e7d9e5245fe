// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

public class ShieldItem extends Item {
   public ShieldItem(Properties properties) {
      super(properties);
   }

   public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }
   public int m_8105_(ItemStack stack) { return 72000; }
}
