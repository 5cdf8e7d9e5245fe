// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
   private final List<ConfigValue<?>> values;
   private final Map<List<String>, String> comments;
   private CommentedConfig config;

   private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
      this.values = values;
      this.comments = comments;
   }

   public boolean isLoaded() {
      return config != null;
   }

   /**
    * Forge has no such method and loads specs through its own config handling. Here the TOML file
    * is read, or a fresh config is made when the file is absent. Every missing or invalid entry is
    * replaced by its default and the comments are applied. The file is written back only when
    * something changed or it did not exist.
    */
   public void load(Path file) {
      try {
         boolean exists = Files.exists(file);
         CommentedConfig read;
         if (exists) {
            try (Reader reader = Files.newBufferedReader(file)) {
               read = new TomlParser().parse(reader);
            }
         } else {
            read = TomlFormat.newConfig();
         }
         boolean changed = !exists;
         for (ConfigValue<?> v : values) {
            Object raw = read.get(v.path);
            if (raw == null || !v.validator.test(raw)) {
               read.set(v.path, v.defaultValue);
               changed = true;
            }
         }
         comments.forEach(read::setComment);
         if (changed) {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
               new TomlWriter().write(read, writer);
            }
         }
         config = read;
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public static class Builder {
      private final List<String> currentPath = new ArrayList<>();
      private final List<ConfigValue<?>> values = new ArrayList<>();
      private final Map<List<String>, String> comments = new LinkedHashMap<>();
      private String comment;
      private boolean worldRestart;

      public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
         T o = consumer.apply(this);
         return Pair.of(o, build());
      }

      public Builder comment(String comment) {
         this.comment = comment;
         return this;
      }

      public Builder worldRestart() {
         worldRestart = true;
         return this;
      }

      public Builder push(String name) {
         currentPath.add(name);
         if (comment != null) comments.put(List.copyOf(currentPath), comment);
         comment = null;
         return this;
      }

      public Builder pop() {
         if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop an empty path");
         currentPath.remove(currentPath.size() - 1);
         return this;
      }

      private <V extends ConfigValue<?>> V add(V value, String extra) {
         String c = comment == null ? extra : extra == null ? comment : comment + "\n" + extra;
         if (c != null) comments.put(value.getPath(), c);
         comment = null;
         worldRestart = false;
         values.add(value);
         return value;
      }

      private List<String> path(String name) {
         List<String> p = new ArrayList<>(currentPath);
         p.add(name);
         return List.copyOf(p);
      }

      public BooleanValue define(String path, boolean defaultValue) {
         return add(new BooleanValue(path(path), defaultValue, o -> o instanceof Boolean, worldRestart), null);
      }

      public IntValue defineInRange(String path, int defaultValue, int min, int max) {
         return add(new IntValue(path(path), defaultValue, o -> o instanceof Integer i && i >= min && i <= max, worldRestart), "Range: " + min + " ~ " + max);
      }

      public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
         return add(new DoubleValue(path(path), defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, worldRestart), "Range: " + min + " ~ " + max);
      }

      public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
         return add(new ConfigValue<List<? extends T>>(path(path), defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), worldRestart), null);
      }

      public ForgeConfigSpec build() {
         ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(comments));
         values.forEach(v -> v.spec = spec);
         return spec;
      }
   }

   public static class ConfigValue<T> implements Supplier<T> {
      private final List<String> path;
      private final T defaultValue;
      private final Predicate<Object> validator;
      private final boolean worldRestart;
      private ForgeConfigSpec spec;

      ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, boolean worldRestart) {
         this.path = path;
         this.defaultValue = defaultValue;
         this.validator = validator;
         this.worldRestart = worldRestart;
      }

      public List<String> getPath() {
         return path;
      }

      public T getDefault() {
         return defaultValue;
      }

      public boolean needsWorldRestart() {
         return worldRestart;
      }

      Object raw() {
         // Before build this returns the default, whereas Forge throws when a value is read before
         // its spec is built.
         return spec == null || spec.config == null ? defaultValue : spec.config.get(path);
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
         return (T) raw();
      }
   }

   public static class BooleanValue extends ConfigValue<Boolean> {
      BooleanValue(List<String> path, Boolean defaultValue, Predicate<Object> validator, boolean worldRestart) {
         super(path, defaultValue, validator, worldRestart);
      }
   }

   public static class IntValue extends ConfigValue<Integer> {
      IntValue(List<String> path, Integer defaultValue, Predicate<Object> validator, boolean worldRestart) {
         super(path, defaultValue, validator, worldRestart);
      }

      @Override
      public Integer get() {
         return ((Number) raw()).intValue();
      }
   }

   public static class DoubleValue extends ConfigValue<Double> {
      DoubleValue(List<String> path, Double defaultValue, Predicate<Object> validator, boolean worldRestart) {
         super(path, defaultValue, validator, worldRestart);
      }

      @Override
      public Double get() {
         return ((Number) raw()).doubleValue();
      }
   }
}
