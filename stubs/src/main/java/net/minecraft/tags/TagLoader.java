// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

/**
 * Resolves one tag on demand from its JSON files on every class path root, with replace clearing
 * earlier files, and caches the flattened set; Minecraft's loader builds all tags on reload.
 */
public final class TagLoader {
   private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

   private TagLoader() {
   }

   public static boolean contains(TagKey<?> tag, ResourceLocation id) {
      return id != null && entries(tag).contains(id);
   }

   public static Set<ResourceLocation> entries(TagKey<?> tag) {
      String path = tag.registry().m_135782_().m_135815_();
      String dir = path.contains("/") ? path : path + "s";
      return resolve(dir, tag.location(), new HashSet<>());
   }

   private static Set<ResourceLocation> resolve(String dir, ResourceLocation tag, Set<ResourceLocation> visiting) {
      String cacheKey = dir + "|" + tag;
      Set<ResourceLocation> cached = CACHE.get(cacheKey);
      if (cached != null) {
         return cached;
      }
      if (!visiting.add(tag)) {
         throw new IllegalStateException("Tag cycle at " + tag + " in " + dir);
      }
      Set<ResourceLocation> out = new LinkedHashSet<>();
      String file = "data/" + tag.m_135827_() + "/tags/" + dir + "/" + tag.m_135815_() + ".json";
      try {
         Enumeration<URL> urls = TagLoader.class.getClassLoader().getResources(file);
         for (URL url : Collections.list(urls)) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
               JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
               if (json.has("replace") && json.get("replace").getAsBoolean()) {
                  out.clear();
               }
               for (JsonElement e : json.getAsJsonArray("values")) {
                  // Object entries are added whatever their required flag; Minecraft drops a
                  // missing optional one.
                  String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                  if (entry.startsWith("#")) {
                     out.addAll(resolve(dir, new ResourceLocation(entry.substring(1)), visiting));
                  } else {
                     out.add(new ResourceLocation(entry));
                  }
               }
            }
         }
      } catch (IOException e) {
         throw new IllegalStateException("Couldn't read tag " + file, e);
      }
      visiting.remove(tag);
      Set<ResourceLocation> result = Collections.unmodifiableSet(out);
      CACHE.put(cacheKey, result);
      return result;
   }
}
