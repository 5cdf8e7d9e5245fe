// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureManager {
   private final Map<ResourceLocation, StructureTemplate> structureRepository = new HashMap<>();

   public StructureTemplate m_74341_(ResourceLocation id) {
      return structureRepository.computeIfAbsent(id, StructureManager::load);
   }

   private static StructureTemplate load(ResourceLocation id) {
      StructureTemplate template = new StructureTemplate();
      // Reads only the class path, whereas Minecraft first checks the world's generated structures
      // and then data-pack resources.
      try (InputStream in = StructureManager.class.getClassLoader().getResourceAsStream("data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt")) {
         if (in != null) template.m_74638_(NbtIo.m_128939_(in));
      } catch (IOException e) {
         throw new UncheckedIOException("Couldn't load structure " + id, e);
      }
      return template;
   }
}
