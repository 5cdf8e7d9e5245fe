// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
   public static DoubleTag m_128500_(double value) {
      return new DoubleTag(value);
   }

   @Override
   public byte m_7060_() {
      return 6;
   }

   @Override
   public Number getAsNumber() {
      return value;
   }
}
