// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class ModLoader {
   public static Dist dist = Dist.CLIENT;
   public final String modId;
   public final Object mod;
   public final IEventBus modBus;
   public final List<ModConfig> configs;

   private ModLoader(String modId, Object mod, IEventBus modBus, List<ModConfig> configs) {
      this.modId = modId;
      this.mod = mod;
      this.modBus = modBus;
      this.configs = configs;
   }

   public static ModLoader load(Dist side) {
      dist = side;
      ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : ModLoader.class.getClassLoader();
      URL toml = loader.getResource("META-INF/mods.toml");
      if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
      try {
         String modId = readModId(toml);
         IEventBus bus = new EventBus();
         ModLoadingContext context = new ModLoadingContext(modId);
         ModLoadingContext.set(context);
         FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
         ForgeMod.register(bus);
         Class<?> modClass = null;
         List<Class<?>> subscribers = new ArrayList<>();
         for (String name : scan(toml)) {
            Class<?> c;
            try {
               c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
               continue;
            }
            Mod m = c.getAnnotation(Mod.class);
            if (m != null && m.value().equals(modId)) modClass = c;
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
         }
         if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
         Object instance = modClass.getDeclaredConstructor().newInstance();
         for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            String target = s.modid().isEmpty() ? modId : s.modid();
            if (target.equals(modId) && Arrays.asList(s.value()).contains(side)) s.bus().bus().get().register(c);
         }
         return new ModLoader(modId, instance, bus, context.getConfigs());
      } catch (InvocationTargetException e) {
         if (e.getCause() instanceof RuntimeException r) throw r;
         if (e.getCause() instanceof Error r) throw r;
         throw new IllegalStateException(e.getCause());
      } catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
         throw new IllegalStateException("Failed to load mod", e);
      }
   }

   public void fireRegistryEvents() {
      // Only these twelve registries get a Register event, in this fixed order; Forge fires one
      // for each registry it holds.
      for (IForgeRegistry<?> r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENCHANTMENTS, ForgeRegistries.ENTITIES, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.BLOCK_ENTITIES, ForgeRegistries.ATTRIBUTES, ForgeRegistries.FEATURES, ForgeRegistries.STRUCTURE_FEATURES, ForgeRegistries.BIOMES))
         modBus.post(new RegistryEvent.Register<>(r));
   }

   private static String readModId(URL toml) throws IOException {
      try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
         CommentedConfig config = new TomlParser().parse(reader);
         List<UnmodifiableConfig> mods = config.get("mods");
         if (mods == null || mods.isEmpty()) throw new IllegalStateException("mods.toml declares no [[mods]]");
         // Only the first [[mods]] entry is used; Forge loads every mod that a mods.toml declares.
         return mods.get(0).get("modId");
      }
   }

   private static List<String> scan(URL toml) throws IOException, java.net.URISyntaxException {
      List<String> names = new ArrayList<>();
      if (toml.getProtocol().equals("jar")) {
         String path = toml.getPath();
         try (JarFile jar = new JarFile(Path.of(new URI(path.substring(0, path.indexOf("!/")))).toFile())) {
            jar.stream().map(ZipEntry::getName).filter(ModLoader::isClass).forEach(n -> names.add(className(n)));
         }
      } else {
         Path root = Path.of(toml.toURI()).getParent().getParent();
         try (Stream<Path> files = Files.walk(root)) {
            files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(ModLoader::isClass).forEach(n -> names.add(className(n)));
         }
      }
      Collections.sort(names);
      return names;
   }

   private static boolean isClass(String entry) {
      return entry.endsWith(".class") && !entry.startsWith("META-INF/") && !entry.endsWith("module-info.class");
   }

   private static String className(String entry) {
      return entry.substring(0, entry.length() - 6).replace('/', '.');
   }
}
