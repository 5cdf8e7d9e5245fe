// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.advancements;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
   private final ResourceLocation id;
   private final Set<String> criteria;
   private final String[][] requirements;

   public Advancement(ResourceLocation id, Set<String> criteria, String[][] requirements) {
      this.id = id;
      this.criteria = Set.copyOf(criteria);
      this.requirements = requirements;
   }

   public ResourceLocation m_138327_() { return id; }
   /**
    * Criteria are kept as bare names here, whereas the game's class maps each name to its
    * criterion.
    */
   public Set<String> m_138325_() { return criteria; }
   public String[][] m_138329_() { return requirements; }

   public String toString() { return "SimpleAdvancement{id=" + id + "}"; }
}
