// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
   public static final DamageSource f_19307_ = new DamageSource("onFire").m_19380_().m_19383_();
   public static final DamageSource f_19315_ = new DamageSource("fall").m_19380_();
   public final String f_19326_;
   /**
    * Only three of Minecraft's damage flags exist here; others, such as exhaustion or scaling with
    * difficulty, are absent.
    */
   private boolean bypassArmor, magic, fire;

   public DamageSource(String msgId) {
      this.f_19326_ = msgId;
   }

   public static DamageSource m_19370_(LivingEntity mob) { return new EntityDamageSource("mob", mob); }
   public static DamageSource m_19344_(net.minecraft.world.entity.player.Player player) { return new EntityDamageSource("player", player); }
   public static DamageSource m_19367_(Entity source, @Nullable Entity indirect) { return new IndirectEntityDamageSource("indirectMagic", source, indirect).m_19380_().m_19389_(); }

   @Nullable public Entity m_7640_() { return m_7639_(); }
   @Nullable public Entity m_7639_() { return null; }
   public String m_19385_() { return f_19326_; }

   public DamageSource m_19380_() { bypassArmor = true; return this; }
   public DamageSource m_19389_() { magic = true; return this; }
   public DamageSource m_19383_() { fire = true; return this; }
   public boolean m_19376_() { return bypassArmor; }
   public boolean m_19387_() { return magic; }
   public boolean m_19384_() { return fire; }

   public String toString() { return "DamageSource (" + f_19326_ + ")"; }
}
