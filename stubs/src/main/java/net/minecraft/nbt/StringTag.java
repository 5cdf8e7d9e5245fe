// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
   public static StringTag m_129297_(String value) {
      return new StringTag(value);
   }

   @Override
   public byte m_7060_() {
      return 8;
   }

   @Override
   public Tag m_6426_() {
      return this;
   }

   @Override
   public String m_7916_() {
      return value;
   }
}
