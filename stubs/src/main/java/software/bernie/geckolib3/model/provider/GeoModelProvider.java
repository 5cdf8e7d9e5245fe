// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package software.bernie.geckolib3.model.provider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;

public abstract class GeoModelProvider<T> {
   private static final Map<ResourceLocation, GeoModel> MODELS = new ConcurrentHashMap<>();

   /**
    * Models load once from the classpath and stay cached for the JVM; GeckoLib reads them from its
    * own cache, refilled on resource reload.
    */
   public GeoModel getModel(ResourceLocation location) {
      return MODELS.computeIfAbsent(location, GeoModelProvider::load);
   }

   private static GeoModel load(ResourceLocation location) {
      String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
      try (InputStream in = GeoModelProvider.class.getClassLoader().getResourceAsStream(path)) {
         if (in == null) {
            // Without the model file (art, not shipped) the model starts empty and makes each bone when it is first asked for.
            GeoModel model = new GeoModel();
            model.bonesOnDemand = true;
            return model;
         }
         // Only the first geometry's bone names, rotations and parents are read; cubes and pivots
         // are skipped.
         JsonObject geometry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
         GeoModel model = new GeoModel();
         Map<String, GeoBone> bones = new HashMap<>();
         Map<GeoBone, String> parents = new HashMap<>();
         for (JsonElement e : geometry.getAsJsonArray("bones")) {
            JsonObject json = e.getAsJsonObject();
            GeoBone bone = new GeoBone();
            bone.name = json.get("name").getAsString();
            if (json.has("rotation")) {
               bone.setRotationX((float) -Math.toRadians(json.getAsJsonArray("rotation").get(0).getAsDouble()));
               bone.setRotationY((float) -Math.toRadians(json.getAsJsonArray("rotation").get(1).getAsDouble()));
               bone.setRotationZ((float) Math.toRadians(json.getAsJsonArray("rotation").get(2).getAsDouble()));
            }
            bones.put(bone.name, bone);
            if (json.has("parent")) parents.put(bone, json.get("parent").getAsString());
            else model.topLevelBones.add(bone);
         }
         parents.forEach((bone, parent) -> {
            bone.parent = bones.get(parent);
            bone.parent.childBones.add(bone);
         });
         return model;
      } catch (java.io.IOException e) {
         throw new IllegalStateException("Could not read model " + location, e);
      }
   }

   public abstract ResourceLocation getModelLocation(T object);

   public abstract ResourceLocation getTextureLocation(T object);
}
