// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
   public static ByteTag m_128266_(byte value) {
      return new ByteTag(value);
   }

   @Override
   public byte m_7060_() {
      return 1;
   }

   @Override
   public Number getAsNumber() {
      return value;
   }
}
