// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
   /**
    * Forge's get() reads the current mod container; here it is a settable static.
    */
   private static FMLJavaModLoadingContext current = new FMLJavaModLoadingContext(new EventBus());
   private final IEventBus modEventBus;

   public FMLJavaModLoadingContext(IEventBus modEventBus) {
      this.modEventBus = modEventBus;
   }

   public static FMLJavaModLoadingContext get() {
      return current;
   }

   public static void set(FMLJavaModLoadingContext context) {
      current = context;
   }

   public IEventBus getModEventBus() {
      return modEventBus;
   }
}
