// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

public interface Position {
   double m_7096_();

   double m_7098_();

   double m_7094_();
}
