// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
   private final List<StructureBlockInfo> blocks = new ArrayList<>();
   private Vec3i size = new Vec3i(0, 0, 0);

   public record StructureBlockInfo(BlockPos pos, BlockState state) {
   }

   public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
      int x = pos.m_123341_();
      int z = pos.m_123343_();
      if (mirror == Mirror.LEFT_RIGHT) z = -z;
      else if (mirror == Mirror.FRONT_BACK) x = -x;
      int px = pivot.m_123341_();
      int pz = pivot.m_123343_();
      return switch (rotation) {
         case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, pos.m_123342_(), px + pz - x);
         case CLOCKWISE_90 -> new BlockPos(px + pz - z, pos.m_123342_(), pz - px + x);
         case CLOCKWISE_180 -> new BlockPos(px + px - x, pos.m_123342_(), pz + pz - z);
         default -> new BlockPos(x, pos.m_123342_(), z);
      };
   }

   public void m_74638_(CompoundTag tag) {
      blocks.clear();
      size = pos(tag.m_128437_("size", 3));
      ListTag palette = tag.m_128437_("palette", 10);
      for (Tag t : tag.m_128437_("blocks", 10)) {
         CompoundTag block = (CompoundTag) t;
         // Reads only the single palette list and each block's position and state; block-entity
         // data, entities and the multi-palette form are skipped, while Minecraft reads all three.
         blocks.add(new StructureBlockInfo(pos(block.m_128437_("pos", 3)), NbtUtils.m_129241_((CompoundTag) palette.get(block.m_128451_("state")))));
      }
   }

   private static BlockPos pos(ListTag list) {
      return new BlockPos(((IntTag) list.get(0)).value(), ((IntTag) list.get(1)).value(), ((IntTag) list.get(2)).value());
   }

   public BoundingBox getBoundingBox(BlockPos pos, Rotation rotation) {
      BlockPos far = transform(new BlockPos(Math.max(size.m_123341_() - 1, 0), Math.max(size.m_123342_() - 1, 0), Math.max(size.m_123343_() - 1, 0)), Mirror.NONE, rotation, new BlockPos(0, 0, 0));
      return new BoundingBox(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + far.m_123341_(), pos.m_123342_() + far.m_123342_(), pos.m_123343_() + far.m_123343_());
   }

   public BlockPos m_74583_(BlockPos pos, Mirror mirror, Rotation rotation) {
      int sizeX = size.m_123341_() - 1;
      int sizeZ = size.m_123343_() - 1;
      int i = mirror == Mirror.FRONT_BACK ? sizeX : 0;
      int j = mirror == Mirror.LEFT_RIGHT ? sizeZ : 0;
      return switch (rotation) {
         case COUNTERCLOCKWISE_90 -> pos.m_142082_(j, 0, sizeX - i);
         case CLOCKWISE_90 -> pos.m_142082_(sizeZ - j, 0, i);
         case CLOCKWISE_180 -> pos.m_142082_(sizeX - i, 0, sizeZ - j);
         default -> pos.m_142082_(i, 0, j);
      };
   }

   public boolean m_74536_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, Random random, int flags) {
      if (blocks.isEmpty()) return false;
      for (StructureBlockInfo info : blocks) {
         BlockPos rel = transform(info.pos(), settings.mirror, settings.rotation, settings.rotationPivot);
         BlockPos world = new BlockPos(rel.m_123341_() + pos.m_123341_(), rel.m_123342_() + pos.m_123342_(), rel.m_123343_() + pos.m_123343_());
         if (settings.boundingBox != null && !settings.boundingBox.isInside(world)) continue;
         StructureBlockInfo processed = info;
         for (StructureProcessor processor : settings.processors) {
            if (processed == null) break;
            processed = processor.process(level, world, processed);
         }
         // States are set as stored, with no mirror or rotation applied to the state itself, and
         // random, ignoreEntities and knownShape have no effect, unlike Minecraft, which mirrors
         // and rotates each placed state.
         if (processed != null) level.m_7731_(world, processed.state(), flags);
      }
      return true;
   }
}
