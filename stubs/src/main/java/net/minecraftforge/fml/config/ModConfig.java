// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.fml.config;

import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
   private final Type type;
   private final ForgeConfigSpec spec;
   private final String modId;
   private final String fileName;

   /**
    * Forge's constructor takes the mod's container instead of a mod id, and its ModConfig also
    * loads and keeps the config data; this stub only stores the four values.
    */
   public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
      this.type = type;
      this.spec = spec;
      this.modId = modId;
      this.fileName = fileName;
   }

   public Type getType() {
      return type;
   }

   public ForgeConfigSpec getSpec() {
      return spec;
   }

   public String getModId() {
      return modId;
   }

   public String getFileName() {
      return fileName;
   }

   public enum Type {
      COMMON, CLIENT, SERVER;

      public String extension() {
         return name().toLowerCase(Locale.ROOT);
      }
   }
}
