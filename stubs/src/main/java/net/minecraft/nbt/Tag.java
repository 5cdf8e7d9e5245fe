// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

public interface Tag {
   byte m_7060_();

   Tag m_6426_();

   String m_7916_();
}
