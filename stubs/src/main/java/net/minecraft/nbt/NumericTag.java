// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
   Number getAsNumber();

   @Override
   default Tag m_6426_() {
      return this;
   }

   @Override
   default String m_7916_() {
      return getAsNumber().toString();
   }
}
