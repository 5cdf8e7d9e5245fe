// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;

public class AttributeMap {
   private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
   private final Set<AttributeInstance> dirty = new HashSet<>();
   private final AttributeSupplier supplier;

   public AttributeMap(AttributeSupplier supplier) {
      this.supplier = supplier;
   }

   private void onAttributeModified(AttributeInstance inst) {
      if (inst.m_22099_().m_22086_()) dirty.add(inst);
   }

   public Set<AttributeInstance> m_22145_() { return dirty; }

   @Nullable
   public AttributeInstance m_22146_(Attribute attribute) {
      return attributes.computeIfAbsent(attribute, a -> supplier.m_22250_(this::onAttributeModified, a));
   }

   public boolean m_22171_(Attribute attribute) { return attributes.get(attribute) != null || supplier.m_22258_(attribute); }

   public double m_22181_(Attribute attribute) {
      AttributeInstance inst = attributes.get(attribute);
      return inst != null ? inst.m_22135_() : supplier.m_22245_(attribute);
   }

   public double m_22185_(Attribute attribute) {
      AttributeInstance inst = attributes.get(attribute);
      return inst != null ? inst.m_22115_() : supplier.m_22253_(attribute);
   }
}
