// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
   public static CompoundTag m_128939_(InputStream in) throws IOException {
      DataInputStream data = new DataInputStream(new GZIPInputStream(in));
      if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
      data.readUTF();
      return (CompoundTag) read(data, 10);
   }

   private static Tag read(DataInputStream in, int type) throws IOException {
      switch (type) {
         case 1: return ByteTag.m_128266_(in.readByte());
         case 2: return ShortTag.m_129258_(in.readShort());
         case 3: return IntTag.m_128679_(in.readInt());
         case 4: return LongTag.m_128882_(in.readLong());
         case 5: return FloatTag.m_128566_(in.readFloat());
         case 6: return DoubleTag.m_128500_(in.readDouble());
         // Byte, int and long arrays are skipped and left out of the result here, while Minecraft
         // reads them into array tags.
         case 7: case 11: case 12: in.skipNBytes((long) in.readInt() * (type == 7 ? 1 : type == 11 ? 4 : 8)); return null;
         case 8: return StringTag.m_129297_(in.readUTF());
         case 9: {
            int element = in.readByte();
            ListTag list = new ListTag();
            for (int n = in.readInt(); n > 0; n--) {
               Tag t = read(in, element);
               if (t != null) list.add(t);
            }
            return list;
         }
         case 10: {
            CompoundTag tag = new CompoundTag();
            for (int t; (t = in.readByte()) != 0; ) {
               String key = in.readUTF();
               Tag value = read(in, t);
               if (value != null) tag.m_128365_(key, value);
            }
            return tag;
         }
         default: throw new IOException("Unknown tag type " + type);
      }
   }
}
