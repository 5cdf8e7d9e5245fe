// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
   private final Map<String, Tag> tags = new HashMap<>();

   @Override
   public byte m_7060_() {
      return 10;
   }

   @Override
   public CompoundTag m_6426_() {
      CompoundTag copy = new CompoundTag();
      tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
      return copy;
   }

   @Override
   public String m_7916_() {
      // Gives the map's Java text here, key=value pairs with record-style values, not the SNBT
      // form with colons that Minecraft returns.
      return tags.toString();
   }

   public Set<String> m_128431_() {
      return tags.keySet();
   }

   public Tag m_128365_(String key, Tag value) {
      return tags.put(key, value);
   }

   public void m_128359_(String key, String value) {
      tags.put(key, StringTag.m_129297_(value));
   }

   public void m_128376_(String key, short value) {
      tags.put(key, ShortTag.m_129258_(value));
   }

   public void m_128379_(String key, boolean value) {
      tags.put(key, ByteTag.m_128266_((byte) (value ? 1 : 0)));
   }

   public void m_128405_(String key, int value) {
      tags.put(key, IntTag.m_128679_(value));
   }

   public void m_128347_(String key, double value) {
      tags.put(key, DoubleTag.m_128500_(value));
   }

   public void m_128356_(String key, long value) {
      tags.put(key, LongTag.m_128882_(value));
   }

   public Tag m_128423_(String key) {
      return tags.get(key);
   }

   public boolean m_128441_(String key) {
      return tags.containsKey(key);
   }

   public boolean m_128425_(String key, int type) {
      Tag t = tags.get(key);
      return t != null && (t.m_7060_() == type || type == 99 && t instanceof NumericTag);
   }

   private Number number(String key) {
      return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0;
   }

   public short m_128448_(String key) {
      return number(key).shortValue();
   }

   public int m_128451_(String key) {
      return number(key).intValue();
   }

   public double m_128459_(String key) {
      return number(key).doubleValue();
   }

   public boolean m_128471_(String key) {
      return number(key).byteValue() != 0;
   }

   public String m_128461_(String key) {
      return tags.get(key) instanceof StringTag s ? s.value() : "";
   }

   public CompoundTag m_128469_(String key) {
      return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
   }

   public ListTag m_128437_(String key, int type) {
      return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_129190_() == type) ? l : new ListTag();
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof CompoundTag c && tags.equals(c.tags);
   }

   @Override
   public int hashCode() {
      return tags.hashCode();
   }

   @Override
   public String toString() {
      return m_7916_();
   }
}
