// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;

public class AttributeSupplier {
   private final Map<Attribute, AttributeInstance> instances;

   public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
      this.instances = Map.copyOf(instances);
   }

   private AttributeInstance get(Attribute attribute) {
      AttributeInstance inst = instances.get(attribute);
      if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
      return inst;
   }

   public double m_22245_(Attribute attribute) { return get(attribute).m_22135_(); }
   public double m_22253_(Attribute attribute) { return get(attribute).m_22115_(); }
   public boolean m_22258_(Attribute attribute) { return instances.containsKey(attribute); }

   @Nullable
   public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute attribute) {
      AttributeInstance template = instances.get(attribute);
      if (template == null) return null;
      AttributeInstance inst = new AttributeInstance(attribute, onDirty);
      inst.m_22102_(template);
      return inst;
   }

   public static Builder m_22244_() { return new Builder(); }

   public static class Builder {
      private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

      private AttributeInstance create(Attribute attribute) {
         // The template's callback ignores changes; Minecraft throws once the supplier is built,
         // since these default instances are shared.
         AttributeInstance inst = new AttributeInstance(attribute, i -> {});
         builder.put(attribute, inst);
         return inst;
      }

      public Builder m_22266_(Attribute attribute) { create(attribute); return this; }
      public Builder m_22268_(Attribute attribute, double value) { create(attribute).m_22100_(value); return this; }
      public AttributeSupplier m_22265_() { return new AttributeSupplier(builder); }
   }
}
