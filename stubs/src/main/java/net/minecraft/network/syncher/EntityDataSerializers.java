// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

/**
 * These serializers get no network ids here, unlike Minecraft's, where each one is registered.
 */
public class EntityDataSerializers {
   public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
      @Override
      public void write(FriendlyByteBuf buf, Integer value) {
         buf.m_130130_(value);
      }

      @Override
      public Integer read(FriendlyByteBuf buf) {
         return buf.m_130242_();
      }
   };
   public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {
      @Override
      public void write(FriendlyByteBuf buf, String value) {
         buf.m_130070_(value);
      }

      @Override
      public String read(FriendlyByteBuf buf) {
         return buf.m_130277_();
      }
   };
   public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
      @Override
      public void write(FriendlyByteBuf buf, Boolean value) {
         buf.writeBoolean(value);
      }

      @Override
      public Boolean read(FriendlyByteBuf buf) {
         return buf.readBoolean();
      }
   };
}
