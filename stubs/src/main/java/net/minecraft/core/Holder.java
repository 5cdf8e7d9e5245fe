// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public interface Holder<T> {
   T m_203334_();

   boolean m_203656_(TagKey<T> tag);

   record Direct<T>(T value) implements Holder<T> {
      @Override
      public T m_203334_() {
         return value;
      }

      @Override
      public boolean m_203656_(TagKey<T> tag) {
         return false;
      }
   }

   class Reference<T> implements Holder<T> {
      private ResourceKey<T> key;
      private T value;

      Reference(ResourceKey<T> key, T value) {
         this.key = key;
         this.value = value;
      }

      void bind(ResourceKey<T> key, T value) {
         this.key = key;
         this.value = value;
      }

      boolean bound() {
         return value != null;
      }

      public ResourceKey<T> m_205785_() {
         return key;
      }

      @Override
      public T m_203334_() {
         if (value == null) {
            throw new IllegalStateException("Trying to access unbound value '" + key + "'");
         }
         return value;
      }

      /**
       * Asks a tag loader by key on each call, where the game's holder checks the tags bound to
       * it.
       */
      @Override
      public boolean m_203656_(TagKey<T> tag) {
         return key != null && TagLoader.contains(tag, key.m_135782_());
      }

      @Override
      public String toString() {
         return "Reference{" + key + "=" + value + "}";
      }
   }
}
