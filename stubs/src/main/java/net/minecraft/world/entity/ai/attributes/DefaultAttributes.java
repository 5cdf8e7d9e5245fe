// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.player.Player;

/**
 * Maps only four entity types to their default attributes. The public put adds more at run time,
 * where Forge gathers them through its attribute creation event.
 */
public class DefaultAttributes {
   private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

   static {
      SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
      SUPPLIERS.put(EntityType.f_147039_, Axolotl.m_149176_().m_22265_());
      SUPPLIERS.put(EntityType.f_20520_, net.minecraft.world.entity.Mob.m_21552_().m_22268_(Attributes.f_22276_, 8.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22265_());
      SUPPLIERS.put(EntityType.f_20501_, net.minecraft.world.entity.Mob.m_21552_().m_22268_(Attributes.f_22277_, 35.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22284_, 2.0D).m_22265_());
   }

   @Nullable
   public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { return SUPPLIERS.get(type); }
   public static boolean m_22301_(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
   public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
