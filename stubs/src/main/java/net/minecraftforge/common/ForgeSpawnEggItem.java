// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
   private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;
   private final int backgroundColor;
   private final int highlightColor;

   public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
      super(props);
      this.typeSupplier = type;
      this.backgroundColor = backgroundColor;
      this.highlightColor = highlightColor;
   }

   public InteractionResult m_6225_(UseOnContext context) {
      if (!(context.m_43725_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
      // Unlike Minecraft, which handles spawner blocks and may spawn inside a block without
      // collision, this always spawns beside the clicked face.
      if (typeSupplier.get().m_20592_(level, context.m_43722_(), context.m_43723_(), context.m_8083_().m_142300_(context.m_43719_()), MobSpawnType.SPAWN_EGG, true, false) != null) context.m_43722_().m_41774_(1);
      return InteractionResult.CONSUME;
   }
}
