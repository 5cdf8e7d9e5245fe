// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import standin.GameData;

public class StructureSet {
   public final Map<ResourceLocation, Integer> structures = new LinkedHashMap<>();
   private final JsonObject placement;
   private final Map<Long, List<ChunkPos>> rings = new HashMap<>();

   private StructureSet(JsonObject json) {
      for (JsonElement e : json.getAsJsonArray("structures")) structures.put(new ResourceLocation(e.getAsJsonObject().get("structure").getAsString()), e.getAsJsonObject().get("weight").getAsInt());
      placement = json.getAsJsonObject("placement");
   }

   @Nullable
   public static StructureSet load(ResourceLocation id) {
      JsonObject json = GameData.json("worldgen/structure_set", id);
      return json == null ? null : new StructureSet(json);
   }

   private int value(String key) {
      return placement.get(key).getAsInt();
   }

   public ResourceLocation pick(Random random) {
      int n = random.nextInt(structures.values().stream().mapToInt(Integer::intValue).sum());
      for (Map.Entry<ResourceLocation, Integer> e : structures.entrySet()) if ((n -= e.getValue()) < 0) return e.getKey();
      throw new IllegalStateException();
   }

   public boolean isFeatureChunk(long seed, int x, int z) {
      // Unlike the game, rings skip its search for preferred biomes, so positions may differ.
      if (placement.get("type").getAsString().endsWith("concentric_rings")) return rings.computeIfAbsent(seed, this::ringPositions).contains(new ChunkPos(x, z));
      int spacing = value("spacing"), room = spacing - value("separation");
      int rx = Math.floorDiv(x, spacing), rz = Math.floorDiv(z, spacing);
      Random random = new Random(rx * 341873128712L + rz * 132897987541L + seed + value("salt"));
      // Always an even spread here; the game also supports a triangular spread type.
      return x == rx * spacing + random.nextInt(room) && z == rz * spacing + random.nextInt(room);
   }

   private List<ChunkPos> ringPositions(long seed) {
      int distance = value("distance"), spread = value("spread"), count = value("count");
      Random random = new Random(seed);
      double angle = random.nextDouble() * Math.PI * 2.0D;
      List<ChunkPos> list = new ArrayList<>();
      for (int i = 0, ring = 0, inRing = 0; i < count; i++) {
         double dist = 4 * distance + distance * ring * 6 + (random.nextDouble() - 0.5D) * distance * 2.5D;
         list.add(new ChunkPos((int) Math.round(Math.cos(angle) * dist), (int) Math.round(Math.sin(angle) * dist)));
         angle += Math.PI * 2.0D / spread;
         if (++inRing == spread) {
            ring++;
            inRing = 0;
            spread = Math.min(spread + 2 * spread / (ring + 1), count - i - 1);
            angle += random.nextDouble() * Math.PI * 2.0D;
         }
      }
      return list;
   }
}
