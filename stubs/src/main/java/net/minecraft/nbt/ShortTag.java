// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public record ShortTag(short value) implements NumericTag {
   public static ShortTag m_129258_(short value) {
      return new ShortTag(value);
   }

   @Override
   public byte m_7060_() {
      return 2;
   }

   @Override
   public Number getAsNumber() {
      return value;
   }
}
