// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
   public static CompoundTag m_129224_(BlockPos pos) {
      CompoundTag tag = new CompoundTag();
      tag.m_128405_("X", pos.m_123341_());
      tag.m_128405_("Y", pos.m_123342_());
      tag.m_128405_("Z", pos.m_123343_());
      return tag;
   }

   public static BlockPos m_129239_(CompoundTag tag) {
      return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
   }

   public static CompoundTag m_129202_(BlockState state) {
      CompoundTag tag = new CompoundTag();
      tag.m_128359_("Name", String.valueOf(Registry.f_122824_.m_7981_(state.m_60734_())));
      if (!state.m_61148_().isEmpty()) {
         CompoundTag props = new CompoundTag();
         for (Map.Entry<Property<?>, Comparable<?>> e : state.m_61148_().entrySet()) {
            props.m_128359_(e.getKey().m_61708_(), valueName(e.getKey(), e.getValue()));
         }
         tag.m_128365_("Properties", props);
      }
      return tag;
   }

   public static BlockState m_129241_(CompoundTag tag) {
      if (!tag.m_128425_("Name", 8)) {
         return Blocks.f_50016_.m_49966_();
      }
      Block block = Registry.f_122824_.m_7745_(new ResourceLocation(tag.m_128461_("Name")));
      if (block == null) {
         return Blocks.f_50016_.m_49966_();
      }
      BlockState state = block.m_49966_();
      CompoundTag props = tag.m_128469_("Properties");
      for (Property<?> p : block.m_49966_().m_61148_().keySet()) {
         if (props.m_128425_(p.m_61708_(), 8)) {
            state = withValue(state, p, props.m_128461_(p.m_61708_()));
         }
      }
      return state;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Comparable<T>> String valueName(Property<T> p, Comparable<?> v) {
      return p.m_6940_((T) v);
   }

   /**
    * A name that matches no value keeps the state as it is; Minecraft does the same but also logs
    * a warning.
    */
   private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> p, String name) {
      for (T v : p.m_6908_()) {
         if (p.m_6940_(v).equals(name)) {
            return state.m_61124_(p, v);
         }
      }
      return state;
   }
}
