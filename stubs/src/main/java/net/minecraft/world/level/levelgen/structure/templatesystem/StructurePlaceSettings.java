// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
   Mirror mirror = Mirror.NONE;
   Rotation rotation = Rotation.NONE;
   BlockPos rotationPivot = new BlockPos(0, 0, 0);
   boolean ignoreEntities;
   BoundingBox boundingBox;
   boolean knownShape;
   Random random;
   final List<StructureProcessor> processors = new ArrayList<>();

   public StructurePlaceSettings m_74377_(Mirror mirror) {
      this.mirror = mirror;
      return this;
   }

   public StructurePlaceSettings m_74379_(Rotation rotation) {
      this.rotation = rotation;
      return this;
   }

   public StructurePlaceSettings m_74390_(Random random) {
      this.random = random;
      return this;
   }

   public StructurePlaceSettings m_74383_(StructureProcessor processor) {
      processors.add(processor);
      return this;
   }

   public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
      this.ignoreEntities = ignoreEntities;
      return this;
   }

   public StructurePlaceSettings m_74381_(BoundingBox box) {
      this.boundingBox = box;
      return this;
   }

   public StructurePlaceSettings m_74402_(boolean knownShape) {
      this.knownShape = knownShape;
      return this;
   }
}
