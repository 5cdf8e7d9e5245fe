// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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

   public FriendlyByteBuf m_130070_(String s) {
      byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
      m_130130_(bytes.length);
      for (byte b : bytes) {
         writeByte(b);
      }
      return this;
   }

   public String m_130277_() {
      int len = m_130242_();
      if (len > readableBytes()) {
         throw new IndexOutOfBoundsException("String length " + len + " exceeds readable bytes " + readableBytes());
      }
      String s = new String(data, readerIndex, len, StandardCharsets.UTF_8);
      readerIndex += len;
      return s;
   }
}
