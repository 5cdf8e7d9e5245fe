// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;

public class AttributeInstance {
   private final Attribute attribute;
   private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
   private final Set<UUID> permanent = new HashSet<>();
   private final Consumer<AttributeInstance> onDirty;
   private double baseValue;

   public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
      this.attribute = attribute;
      this.onDirty = onDirty;
      this.baseValue = attribute.m_22082_();
   }

   public Attribute m_22099_() { return attribute; }
   public double m_22115_() { return baseValue; }
   public void m_22100_(double value) {
      if (value != baseValue) {
         baseValue = value;
         onDirty.accept(this);
      }
   }

   public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }
   @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
   public Set<AttributeModifier> m_22122_() { return Set.copyOf(modifiers.values()); }

   public void m_22125_(AttributeModifier modifier) {
      if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
      onDirty.accept(this);
   }

   public void m_22118_(AttributeModifier modifier) {
      m_22125_(modifier);
      permanent.add(modifier.m_22209_());
   }

   public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); }
   public void m_22120_(UUID id) {
      if (modifiers.remove(id) != null) {
         permanent.remove(id);
         onDirty.accept(this);
      }
   }

   /**
    * The value is recomputed on every call; Minecraft caches it until the instance is marked
    * dirty, so the results match but the cost per call does not.
    */
   public double m_22135_() {
      double x = baseValue;
      for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) x += m.m_22218_();
      double y = x;
      for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) y += x * m.m_22218_();
      for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) y *= 1.0D + m.m_22218_();
      return attribute.m_6740_(y);
   }

   public void m_22102_(AttributeInstance other) {
      this.baseValue = other.baseValue;
      this.modifiers.clear();
      this.modifiers.putAll(other.modifiers);
      this.permanent.clear();
      this.permanent.addAll(other.permanent);
      onDirty.accept(this);
   }
}
