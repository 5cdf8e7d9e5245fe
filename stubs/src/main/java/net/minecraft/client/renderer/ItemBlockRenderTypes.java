// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
   private static final Map<Block, RenderType> LAYERS = new HashMap<>();

   public static synchronized void setRenderLayer(Block block, RenderType type) {
      LAYERS.put(block, type);
   }

   public static synchronized RenderType getRenderLayer(Block block) {
      return LAYERS.get(block);
   }
}
