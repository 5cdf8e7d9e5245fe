// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
   private final List<Tag> list = new ArrayList<>();
   private byte type;

   @Override
   public byte m_7060_() {
      return 9;
   }

   public int m_129190_() {
      return type;
   }

   @Override
   public Tag m_6426_() {
      ListTag copy = new ListTag();
      list.forEach(t -> copy.add(t.m_6426_()));
      return copy;
   }

   @Override
   public String m_7916_() {
      // Gives Java list text with record-style elements here, not Minecraft's SNBT form.
      return list.toString();
   }

   public double m_128772_(int i) {
      return i >= 0 && i < list.size() && list.get(i) instanceof DoubleTag d ? d.value() : 0.0D;
   }

   private void check(Tag t) {
      if (t.m_7060_() == 0) {
         throw new UnsupportedOperationException("Invalid tag type for list");
      }
      if (type == 0 || list.isEmpty()) {
         type = t.m_7060_();
      } else if (type != t.m_7060_()) {
         throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
      }
   }

   @Override
   public Tag get(int i) {
      return list.get(i);
   }

   @Override
   public Tag set(int i, Tag t) {
      check(t);
      return list.set(i, t);
   }

   @Override
   public void add(int i, Tag t) {
      check(t);
      list.add(i, t);
   }

   @Override
   public Tag remove(int i) {
      return list.remove(i);
   }

   @Override
   public int size() {
      return list.size();
   }
}
