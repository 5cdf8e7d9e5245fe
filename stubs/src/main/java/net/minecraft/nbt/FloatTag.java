// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
   public static FloatTag m_128566_(float value) {
      return new FloatTag(value);
   }

   @Override
   public byte m_7060_() {
      return 5;
   }

   @Override
   public Number getAsNumber() {
      return value;
   }
}
