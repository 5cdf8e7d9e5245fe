// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.pools;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import standin.GameData;

public record StructureTemplatePool(ResourceLocation name, List<StructurePoolElement> elements) {
   @Nullable
   public static StructureTemplatePool load(ResourceLocation id) {
      JsonObject json = GameData.json("worldgen/template_pool", id);
      if (json == null) return null;
      List<StructurePoolElement> elements = new ArrayList<>();
      for (JsonElement e : json.getAsJsonArray("elements")) {
         // Keeps only each element's location and weight, dropping the processors and projection
         // that Minecraft's elements carry.
         StructurePoolElement element = new StructurePoolElement(new ResourceLocation(e.getAsJsonObject().getAsJsonObject("element").get("location").getAsString()));
         for (int i = e.getAsJsonObject().get("weight").getAsInt(); i > 0; i--) elements.add(element);
      }
      return new StructureTemplatePool(id, elements);
   }
}
