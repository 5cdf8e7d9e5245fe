// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
   private final EntityType<?> type;
   private final double x;
   private final double y;
   private final double z;
   private final float xRot;
   private final float yRot;
   private final Vec3 motion;
   private final int data;

   /**
    * Copies exact values here; Minecraft rounds angles to 1/256 turns and clamps motion to ±3.9
    * before scaling it by 8000.
    */
   public ClientboundAddEntityPacket(Entity entity, int data) {
      this.type = entity.m_6095_();
      this.x = entity.m_20185_();
      this.y = entity.m_20186_();
      this.z = entity.m_20189_();
      this.xRot = entity.m_146909_();
      this.yRot = entity.m_146908_();
      this.motion = entity.m_20184_();
      this.data = data;
   }

   public EntityType<?> getType() {
      return type;
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   public double getZ() {
      return z;
   }

   public float getXRot() {
      return xRot;
   }

   public float getYRot() {
      return yRot;
   }

   public Vec3 getMotion() {
      return motion;
   }

   public int m_131509_() {
      return data;
   }
}
