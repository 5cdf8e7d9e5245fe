// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.nbt.*;

/**
 * Holds bytes in its own array, doubled (to at least 16) when full, where Minecraft's class
 * delegates to a wrapped buffer.
 */
public class FriendlyByteBuf {
   private byte[] data;
   private int writerIndex;
   private int readerIndex;

   public FriendlyByteBuf() {
      this(new byte[0]);
   }

   public FriendlyByteBuf(byte[] bytes) {
      this.data = bytes.clone();
      this.writerIndex = bytes.length;
   }

   public byte[] toByteArray() {
      return Arrays.copyOf(data, writerIndex);
   }

   public int readableBytes() {
      return writerIndex - readerIndex;
   }

   public FriendlyByteBuf writeByte(int b) {
      if (writerIndex == data.length) {
         data = Arrays.copyOf(data, Math.max(16, data.length * 2));
      }
      data[writerIndex++] = (byte) b;
      return this;
   }

   public byte readByte() {
      if (readerIndex >= writerIndex) {
         throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
      }
      return data[readerIndex++];
   }

   public FriendlyByteBuf writeBoolean(boolean b) {
      return writeByte(b ? 1 : 0);
   }

   public boolean readBoolean() {
      return readByte() != 0;
   }

   public FriendlyByteBuf writeInt(int i) {
      return writeByte(i >>> 24).writeByte(i >>> 16).writeByte(i >>> 8).writeByte(i);
   }

   public int readInt() {
      return (readByte() & 255) << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8 | readByte() & 255;
   }

   public FriendlyByteBuf m_130130_(int value) {
      while ((value & -128) != 0) {
         writeByte(value & 127 | 128);
         value >>>= 7;
      }
      return writeByte(value);
   }

   public int m_130242_() {
      int value = 0;
      int shift = 0;
      byte b;
      do {
         b = readByte();
         value |= (b & 127) << shift;
         shift += 7;
         if (shift > 35) {
            throw new RuntimeException("VarInt too big");
         }
      } while ((b & 128) != 0);
      return value;
   }

   /**
    * No cap here; Minecraft throws an EncoderException when the UTF-8 form passes 32767 bytes.
    */
   public FriendlyByteBuf m_130070_(String s) {
      byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
      m_130130_(bytes.length);
      for (byte b : bytes) {
         writeByte(b);
      }
      return this;
   }

   /**
    * Only checks the readable bytes here; Minecraft also rejects negative and over-long lengths
    * with a DecoderException.
    */
   public String m_130277_() {
      int len = m_130242_();
      if (len > readableBytes()) {
         throw new IndexOutOfBoundsException("String length " + len + " exceeds readable bytes " + readableBytes());
      }
      String s = new String(data, readerIndex, len, StandardCharsets.UTF_8);
      readerIndex += len;
      return s;
   }

   private static final int[] NUMBER_BYTES = {0, 1, 2, 4, 8, 4, 8};

   public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
      if (tag == null) return writeByte(0);
      writeByte(10).m_130070_("");
      writeTag(tag);
      return this;
   }

   @Nullable
   public CompoundTag m_130260_() {
      byte type = readByte();
      if (type == 0) return null;
      m_130277_();
      return (CompoundTag) readTag(type);
   }

   /**
    * Key and string lengths use VarInt-prefixed UTF-8 here, while Minecraft's NBT writes a
    * two-byte length with Java's modified UTF-8, so the bytes differ.
    */
   private void writeTag(Tag tag) {
      if (tag instanceof CompoundTag c) {
         for (String key : c.m_128431_()) {
            Tag t = c.m_128423_(key);
            writeByte(t.m_7060_()).m_130070_(key);
            writeTag(t);
         }
         writeByte(0);
      } else if (tag instanceof ListTag l) {
         writeByte(l.m_129190_()).writeInt(l.size());
         l.forEach(this::writeTag);
      } else if (tag instanceof StringTag s) {
         m_130070_(s.value());
      } else {
         Number n = ((NumericTag) tag).getAsNumber();
         long bits = tag instanceof DoubleTag ? Double.doubleToLongBits(n.doubleValue()) : tag instanceof FloatTag ? Float.floatToIntBits(n.floatValue()) : n.longValue();
         for (int i = NUMBER_BYTES[tag.m_7060_()] - 1; i >= 0; i--) writeByte((int) (bits >>> 8 * i));
      }
   }

   private Tag readTag(byte type) {
      if (type == 10) {
         CompoundTag c = new CompoundTag();
         for (byte t = readByte(); t != 0; t = readByte()) c.m_128365_(m_130277_(), readTag(t));
         return c;
      }
      if (type == 9) {
         ListTag l = new ListTag();
         byte t = readByte();
         for (int n = readInt(); n > 0; n--) l.add(readTag(t));
         return l;
      }
      if (type == 8) return StringTag.m_129297_(m_130277_());
      long bits = 0;
      for (int i = 0; i < NUMBER_BYTES[type]; i++) bits = bits << 8 | readByte() & 255;
      return switch (type) {
         case 1 -> ByteTag.m_128266_((byte) bits);
         case 2 -> ShortTag.m_129258_((short) bits);
         case 3 -> IntTag.m_128679_((int) bits);
         case 4 -> LongTag.m_128882_(bits);
         case 5 -> FloatTag.m_128566_(Float.intBitsToFloat((int) bits));
         default -> DoubleTag.m_128500_(Double.longBitsToDouble(bits));
      };
   }
}
