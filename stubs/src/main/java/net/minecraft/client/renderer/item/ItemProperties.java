// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
   private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

   public static synchronized void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
      PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, function);
   }

   /**
    * Looks up per-item entries only, while the game first checks the properties shared by all
    * items.
    */
   @Nullable
   public static synchronized ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
      Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(item);
      return map == null ? null : map.get(name);
   }
}
