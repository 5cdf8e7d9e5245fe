// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Axolotl here extends PathfinderMob and has only its attributes; Minecraft's Axolotl is an Animal
 * with variants and bucketing.
 */
public class Axolotl extends PathfinderMob {
   public Axolotl(EntityType<? extends Axolotl> type, Level level) {
      super(type, level);
   }

   public static AttributeSupplier.Builder m_149176_() {
      return m_21552_().m_22268_(Attributes.f_22276_, 14.0D).m_22268_(Attributes.f_22279_, 1.0D).m_22268_(Attributes.f_22281_, 2.0D);
   }
}
