// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class Projectile extends Entity {
   @Nullable private UUID ownerUUID;
   @Nullable private Entity cachedOwner;

   protected Projectile(EntityType<? extends Projectile> type, Level level) {
      super(type, level);
   }

   protected void m_8097_() {}

   public void m_5602_(@Nullable Entity owner) {
      this.cachedOwner = owner;
      this.ownerUUID = owner == null ? null : owner.m_142081_();
   }

   @Nullable
   public Entity m_37282_() {
      // Looks the owner up among players only and keeps a removed owner; Minecraft searches all
      // entities of a server level.
      if (cachedOwner == null && ownerUUID != null) cachedOwner = f_19853_.m_46003_(ownerUUID);
      return cachedOwner;
   }

   protected void m_6532_(HitResult result) {
      if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
   }

   protected void m_5790_(EntityHitResult result) {}

   protected boolean m_5603_(Entity target) { return !target.m_5833_() && target.m_6084_() && target.m_6087_(); }

   protected void m_7380_(CompoundTag tag) {
      if (ownerUUID != null) tag.m_128359_("Owner", ownerUUID.toString());
   }

   protected void m_7378_(CompoundTag tag) {
      if (tag.m_128441_("Owner")) {
         ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
         cachedOwner = null;
      }
   }
}
