// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record LongTag(long value) implements NumericTag {
   public static LongTag m_128882_(long value) {
      return new LongTag(value);
   }

   @Override
   public byte m_7060_() {
      return 4;
   }

   @Override
   public Number getAsNumber() {
      return value;
   }
}
