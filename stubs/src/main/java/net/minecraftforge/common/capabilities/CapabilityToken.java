// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
   protected final String getType() {
      Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
      if (t instanceof ParameterizedType p) t = p.getRawType();
      return ((Class<?>) t).getName().replace('.', '/');
   }
}
