// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
   private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
   private final Entity entity;
   private final Map<Integer, DataItem<?>> itemsById = new TreeMap<>();

   public SynchedEntityData(Entity entity) {
      this.entity = entity;
   }

   public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
      int id;
      if (ENTITY_ID_POOL.containsKey(clazz)) {
         id = ENTITY_ID_POOL.get(clazz) + 1;
      } else {
         int last = -1;
         for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (ENTITY_ID_POOL.containsKey(c)) {
               last = ENTITY_ID_POOL.get(c);
               break;
            }
         }
         id = last + 1;
      }
      if (id > 254) {
         throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
      }
      ENTITY_ID_POOL.put(clazz, id);
      return new EntityDataAccessor<>(id, serializer);
   }

   public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
      if (itemsById.containsKey(key.m_135015_())) {
         throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
      }
      itemsById.put(key.m_135015_(), new DataItem<>(key, value));
   }

   @SuppressWarnings("unchecked")
   private <T> DataItem<T> item(EntityDataAccessor<T> key) {
      DataItem<T> item = (DataItem<T>) itemsById.get(key.m_135015_());
      if (item == null) {
         throw new IllegalArgumentException("Could not find data item " + key + " for " + entity);
      }
      return item;
   }

   public <T> T m_135370_(EntityDataAccessor<T> key) {
      return item(key).value;
   }

   public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
      DataItem<T> item = item(key);
      if (!Objects.equals(item.value, value)) {
         // Only the value changes here; Minecraft also marks the item dirty and calls the entity's
         // onSyncedDataUpdated for the key.
         item.value = value;
      }
   }

   public List<DataItem<?>> getAll() {
      // Empty when nothing is defined here; Minecraft returns null instead.
      List<DataItem<?>> list = new ArrayList<>();
      itemsById.values().forEach(i -> list.add(i.copy()));
      return list;
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public void assignValues(List<DataItem<?>> items) {
      for (DataItem<?> in : items) {
         DataItem current = itemsById.get(in.accessor.m_135015_());
         if (current != null) {
            // No onSyncedDataUpdated call follows here, unlike Minecraft.
            current.value = in.value;
         }
      }
   }

   public static class DataItem<T> {
      final EntityDataAccessor<T> accessor;
      T value;

      DataItem(EntityDataAccessor<T> accessor, T value) {
         this.accessor = accessor;
         this.value = value;
      }

      public EntityDataAccessor<T> m_135396_() {
         return accessor;
      }

      public T m_135403_() {
         return value;
      }

      DataItem<T> copy() {
         return new DataItem<>(accessor, accessor.m_135016_().copy(value));
      }
   }
}
