// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.resources;

/**
 * Neither constructor checks characters here; Minecraft throws a ResourceLocationException for
 * ones outside its allowed sets.
 */
public class ResourceLocation implements Comparable<ResourceLocation> {
   private final String namespace;
   private final String path;

   public ResourceLocation(String id) {
      int i = id.indexOf(':');
      this.namespace = i > 0 ? id.substring(0, i) : "minecraft";
      this.path = i >= 0 ? id.substring(i + 1) : id;
   }

   public ResourceLocation(String namespace, String path) {
      this.namespace = namespace;
      this.path = path;
   }

   public String m_135827_() {
      return namespace;
   }

   public String m_135815_() {
      return path;
   }

   @Override
   public String toString() {
      return namespace + ":" + path;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
   }

   @Override
   public int hashCode() {
      return 31 * namespace.hashCode() + path.hashCode();
   }

   @Override
   public int compareTo(ResourceLocation o) {
      int c = path.compareTo(o.path);
      return c != 0 ? c : namespace.compareTo(o.namespace);
   }
}
