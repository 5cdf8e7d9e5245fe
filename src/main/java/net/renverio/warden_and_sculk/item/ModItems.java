/*
 * Declares the mod's items on a DeferredRegister in the warden_and_sculk namespace and attaches it
 * to an event bus through register. Each supplier builds its item only when the registry runs it,
 * and all five suppliers read ModTabs.SCULK. ModTabs.load must therefore have run before then, or
 * the items get a null tab.
 */
package net.renverio.warden_and_sculk.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.warden_and_sculk.entity.ModEntityTypes;
import net.renverio.warden_and_sculk.sound.ModSounds;

/*M<
In this class/file, the items' registry is done.
The creative tab config is placed at ModTabs.
----- -----
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "warden_and_sculk");

    /**
     * The spawn egg takes the entity type's RegistryObject plus two colour ints; ForgeSpawnEggItem
     * resolves the type only when needed.
     */
    public static final RegistryObject<ForgeSpawnEggItem> WARDEN = ITEMS.register("warden_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.WARDEN, -16043208, -11357775,
                    new Item.Properties().m_41491_(ModTabs.SCULK)));

    public static final RegistryObject<Item> ECHO_SHARD = ITEMS.register("echo_shard",
            () -> new Item(new Item.Properties().m_41491_(ModTabs.SCULK)));
    public static final RegistryObject<Item> RECOVERY_COMPASS = ITEMS.register("recovery_compass",
            () -> new RecoveryCompass(new Item.Properties().m_41491_(ModTabs.SCULK)));
    /**
     * The RecordItem gets comparator value 5 and the disc sound; rarity is set to RARE.
     */
    public static final RegistryObject<Item> FIVE_MUSIC_DISC = ITEMS.register("five_music_disc",
            () -> new RecordItem(5, ModSounds.MUSIC_DISC_FIVE,
                    new Item.Properties().m_41491_(ModTabs.SCULK).m_41497_(Rarity.RARE).m_41487_(1)));
    public static final RegistryObject<Item> FIVE_FRAGMENT = ITEMS.register("five_fragment",
            () -> new Item(new Item.Properties().m_41491_(ModTabs.SCULK)));


    /**
     * Hooks the register onto the given bus; the suppliers above run only after this call.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

}
