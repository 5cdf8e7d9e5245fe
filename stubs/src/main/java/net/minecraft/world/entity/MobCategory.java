// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity;

public enum MobCategory {
   MONSTER("monster"), CREATURE("creature"), AXOLOTLS("axolotls"), MISC("misc");

   private final String name;

   MobCategory(String name) { this.name = name; }

   public String m_21607_() { return name; }
}
