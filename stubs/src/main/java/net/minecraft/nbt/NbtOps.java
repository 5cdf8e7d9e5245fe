// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
   public static final NbtOps f_128958_ = new NbtOps();

   @Override
   public DataResult<String> getStringValue(Tag input) {
      return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error("Not a string");
   }
}
