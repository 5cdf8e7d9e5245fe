// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
   /**
    * Each criterion is only a done flag here, while the game's progress also records when it was
    * granted.
    */
   private final Map<String, Boolean> criteria = new LinkedHashMap<>();
   private String[][] requirements = new String[0][];

   public void m_8198_(Advancement advancement) {
      criteria.keySet().retainAll(advancement.m_138325_());
      for (String c : advancement.m_138325_()) criteria.putIfAbsent(c, false);
      this.requirements = advancement.m_138329_();
   }

   public boolean m_8193_() {
      if (requirements.length == 0) return false;
      for (String[] group : requirements) {
         boolean any = false;
         for (String c : group) any |= criteria.getOrDefault(c, false);
         if (!any) return false;
      }
      return true;
   }

   public boolean m_8196_(String criterion) {
      Boolean done = criteria.get(criterion);
      if (done == null || done) return false;
      criteria.put(criterion, true);
      return true;
   }

   public Iterable<String> m_8219_() {
      List<String> list = new ArrayList<>();
      criteria.forEach((k, v) -> { if (!v) list.add(k); });
      return list;
   }
}
