// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
   public static IntTag m_128679_(int value) {
      return new IntTag(value);
   }

   @Override
   public byte m_7060_() {
      return 3;
   }

   @Override
   public Number getAsNumber() {
      return value;
   }
}
