// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class MobEffect extends ForgeRegistryEntry<MobEffect> {
   private final MobEffectCategory category;
   private final int color;

   protected MobEffect(MobEffectCategory category, int color) {
      this.category = category;
      this.color = color;
   }

   public MobEffectCategory m_19483_() { return category; }
   public int m_19484_() { return color; }
   public boolean m_19486_() { return false; }
   public boolean m_6584_(int duration, int amplifier) { return false; }
   public void m_6742_(LivingEntity entity, int amplifier) {}
   /**
    * Both attribute hooks have empty bodies in this stub, whereas the game adds or removes the
    * effect's registered attribute modifiers here.
    */
   public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {}
   public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {}

   public String m_19481_() {
      return "effect." + String.valueOf(getRegistryName()).replace(':', '.');
   }
}
