// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
   private static ModLoadingContext current = new ModLoadingContext("minecraft");
   private final String modId;
   private final List<ModConfig> configs = new ArrayList<>();

   public ModLoadingContext(String modId) {
      this.modId = modId;
   }

   public static ModLoadingContext get() {
      return current;
   }

   public static void set(ModLoadingContext context) {
      current = context;
   }

   public List<ModConfig> getConfigs() {
      return configs;
   }

   public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
      registerConfig(type, spec, modId + "-" + type.extension() + ".toml");
   }

   public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
      // This only records the config in this list, while Forge hands it to the mod container and
      // config tracker, which load the file.
      configs.add(new ModConfig(type, spec, modId, fileName));
   }
}
