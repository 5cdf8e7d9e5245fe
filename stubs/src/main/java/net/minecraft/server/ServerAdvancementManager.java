// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads each advancement from the class path on first lookup and caches misses as empty, where
 * Minecraft loads every advancement from data packs on reload.
 */
public class ServerAdvancementManager {
   private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

   @Nullable
   public Advancement m_136041_(ResourceLocation id) {
      return advancements.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
   }

   private static Optional<Advancement> load(ResourceLocation id) {
      String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
      try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
         if (in == null) return Optional.empty();
         JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
         Set<String> criteria = new LinkedHashSet<>(json.getAsJsonObject("criteria").keySet());
         String[][] req;
         if (json.has("requirements")) {
            JsonArray arr = json.getAsJsonArray("requirements");
            req = new String[arr.size()][];
            for (int i = 0; i < arr.size(); i++) {
               JsonArray group = arr.get(i).getAsJsonArray();
               req[i] = new String[group.size()];
               for (int j = 0; j < group.size(); j++) req[i][j] = group.get(j).getAsString();
            }
         } else {
            req = criteria.stream().map(c -> new String[]{c}).toArray(String[][]::new);
         }
         return Optional.of(new Advancement(id, criteria, req));
      } catch (Exception e) {
         // Minecraft logs a malformed file and skips it instead.
         throw new IllegalStateException("Couldn't load advancement " + id, e);
      }
   }
}
