// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraft.world.level.material.Fluid;

/**
 * These registries start empty, with none of the game's own entries, and have no default entry: an
 * unknown id gives null from the block, item, entity type and fluid registries, where the game's
 * defaulted registries return their default.
 */
public class Registry<T> implements Iterable<T> {
   public static final ResourceKey<Registry<DimensionType>> f_122818_ = ResourceKey.m_135788_(new ResourceLocation("dimension_type"));
   public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.m_135788_(new ResourceLocation("dimension"));
   public static final ResourceKey<Registry<Biome>> f_122885_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
   public static final ResourceKey<Registry<StructureSet>> STRUCTURE_SET_REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_set"));
   public static final Registry<SoundEvent> f_122821_ = create("sound_event");
   public static final Registry<Fluid> f_122822_ = create("fluid");
   public static final Registry<MobEffect> f_122823_ = create("mob_effect");
   public static final Registry<Block> f_122824_ = create("block");
   public static final Registry<Enchantment> f_122825_ = create("enchantment");
   public static final Registry<EntityType<?>> f_122826_ = create("entity_type");
   public static final Registry<Item> f_122827_ = create("item");
   public static final Registry<ParticleType<?>> f_122829_ = create("particle_type");
   public static final Registry<BlockEntityType<?>> f_122830_ = create("block_entity_type");
   public static final Registry<Feature<?>> f_122839_ = create("worldgen/feature");
   public static final Registry<StructureFeature<?>> f_122841_ = create("worldgen/structure_feature");
   public static final Registry<RuleTestType<?>> f_122861_ = create("rule_test");
   public static final Registry<Attribute> f_122866_ = create("attribute");

   private final ResourceKey<? extends Registry<T>> key;
   private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
   private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
   private final Map<T, Holder.Reference<T>> intrusiveHolders = new IdentityHashMap<>();

   public Registry(ResourceKey<? extends Registry<T>> key) {
      this.key = key;
   }

   private static <T> Registry<T> create(String name) {
      return new Registry<>(ResourceKey.m_135788_(new ResourceLocation(name)));
   }

   public static <V, T extends V> T m_122961_(Registry<V> registry, String id, T value) {
      return registry.register(new ResourceLocation(id), value);
   }

   public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
      return registry.register(id, value);
   }

   /**
    * No null check is made here, while the game's registry rejects a null value.
    */
   public <V extends T> V register(ResourceLocation id, V value) {
      ResourceKey<T> k = ResourceKey.m_135785_(key, id);
      Holder.Reference<T> holder = byLocation.get(id);
      if (holder != null && holder.bound() && holder.m_203334_() != value) {
         throw new IllegalStateException("Duplicate registration of " + k);
      }
      if (holder != null) {
         holder.bind(k, value);
      }
      Holder.Reference<T> intrusive = intrusiveHolders.remove(value);
      if (intrusive != null) {
         holder = intrusive;
      } else if (holder == null) {
         holder = new Holder.Reference<>(k, value);
      }
      holder.bind(k, value);
      byLocation.put(id, holder);
      byValue.put(value, holder);
      return value;
   }

   /**
    * Creates an intrusive holder on any registry, while the game throws for a registry that does
    * not use intrusive holders.
    */
   public Holder.Reference<T> m_203693_(T value) {
      return intrusiveHolders.computeIfAbsent(value, v -> new Holder.Reference<>(null, v));
   }

   public ResourceKey<? extends Registry<T>> m_123023_() {
      return key;
   }

   public T m_7745_(ResourceLocation id) {
      Holder.Reference<T> h = byLocation.get(id);
      return h == null || !h.bound() ? null : h.m_203334_();
   }

   public T m_123013_(ResourceKey<T> k) {
      return m_7745_(k.m_135782_());
   }

   public ResourceLocation m_7981_(T value) {
      Holder.Reference<T> h = byValue.get(value);
      return h == null ? null : h.m_205785_().m_135782_();
   }

   public boolean m_7804_(ResourceLocation id) {
      return m_7745_(id) != null;
   }

   public Set<ResourceLocation> m_6566_() {
      return byLocation.entrySet().stream().filter(e -> e.getValue().bound()).map(Map.Entry::getKey).collect(Collectors.toCollection(LinkedHashSet::new));
   }

   public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
      return byLocation.values().stream().filter(Holder.Reference::bound).map(h -> Map.entry(h.m_205785_(), h.m_203334_())).collect(Collectors.toCollection(LinkedHashSet::new));
   }

   public Holder<T> m_203538_(ResourceKey<T> k) {
      return byLocation.computeIfAbsent(k.m_135782_(), id -> new Holder.Reference<>(k, null));
   }

   @Override
   public Iterator<T> iterator() {
      return byLocation.values().stream().filter(Holder.Reference::bound).map(Holder.Reference::m_203334_).iterator();
   }

   @Override
   public String toString() {
      return "Registry[" + key.m_135782_() + "]";
   }
}
