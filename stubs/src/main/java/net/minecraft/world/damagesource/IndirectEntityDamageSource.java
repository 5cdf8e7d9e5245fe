// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
   @Nullable private final Entity owner;

   public IndirectEntityDamageSource(String msgId, Entity direct, @Nullable Entity owner) {
      super(msgId, direct);
      this.owner = owner;
   }

   @Nullable public Entity m_7640_() { return f_19391_; }
   @Nullable public Entity m_7639_() { return owner; }
}
