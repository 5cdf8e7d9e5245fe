/*
 * Declares the mod's sound events through one Forge DeferredRegister. Each field asks
 * registerSound for an entry whose SoundEvent is built later from the same id. register(IEventBus)
 * then attaches the register to the mod event bus, and the entries are created when the sound
 * event registry fires. Static fields initialise in declaration order, so SOUNDS must stay above
 * the fields that add to it.
 */
package net.renverio.warden_and_sculk.other;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModSounds {

    /**
     * Every entry lives under the "warden_and_sculk" namespace, so a field registered as
     * "warden_roar" resolves to warden_and_sculk:warden_roar.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "warden_and_sculk");

    /**
     * Each RegistryObject can only be resolved to its SoundEvent after registration has fired.
     * Each id must also be unique, since DeferredRegister rejects a repeated name.
     */
    public static final RegistryObject<SoundEvent> SCULK_SHRIEKER_SCREAM = registerSound("sculk_shrieker_scream");
    /**
     * Field names and ids differ here. The id passed in, not the field name, is what sound
     * resource files must use.
     */
    public static final RegistryObject<SoundEvent> SCULK_SHRIEKER_CHILL = registerSound("sculk_shrieker_phase_1");
    public static final RegistryObject<SoundEvent> SCULK_SHRIEKER_LITTLE = registerSound("sculk_shrieker_phase_2");
    public static final RegistryObject<SoundEvent> WARDEN_AGITATED= registerSound("warden_agitated");
    public static final RegistryObject<SoundEvent> WARDEN_ROAR = registerSound("warden_roar");
    public static final RegistryObject<SoundEvent> WARDEN_HURT = registerSound("warden_hurts");
    public static final RegistryObject<SoundEvent> WARDEN_ANGRY= registerSound("warden_angry");
    public static final RegistryObject<SoundEvent> WARDEN_AMBIENT= registerSound("warden_ambient");
    public static final RegistryObject<SoundEvent> WARDEN_DEATH = registerSound("warden_death");
    public static final RegistryObject<SoundEvent> WARDEN_ATTACK = registerSound("warden_attack");
    public static final RegistryObject<SoundEvent> WARDEN_HEARTBEAT = registerSound("warden_heartbeat");
    public static final RegistryObject<SoundEvent> WARDEN_DIG = registerSound("warden_dig");
    public static final RegistryObject<SoundEvent> WARDEN_EMERGE = registerSound("warden_emerge");
    public static final RegistryObject<SoundEvent> WARDEN_SNIFF= registerSound("warden_sniff");
    public static final RegistryObject<SoundEvent> WARDEN_LISTENING = registerSound("warden_listening");
    public static final RegistryObject<SoundEvent> WARDEN_LISTENING_ANGRY = registerSound("warden_listening_angry");
    public static final RegistryObject<SoundEvent> WARDEN_STEPS = registerSound("warden_step");
    public static final RegistryObject<SoundEvent> SONIC_BOOM_CHARGE = registerSound("sonic_charge");
    public static final RegistryObject<SoundEvent> SONIC_BOOM_SHOOT = registerSound("sonic_boom");
    public static final RegistryObject<SoundEvent> MUSIC_DISC_FIVE = registerSound("five");
    /**
     * The id names the sound as it stands and does not match the field name.
     */
    public static final RegistryObject<SoundEvent> CAVE_WARDEN_SOUND = registerSound("deepstone_caves_walking_on_monster");
    public static final RegistryObject<SoundEvent> CAVE_ANCIENT_STEPS = registerSound("deepstone_caves_steps");
    public static final RegistryObject<SoundEvent> DEEP_DARK_DISTURBANCE = registerSound("disturbance_at_deep_dark");
    public static final RegistryObject<SoundEvent> DEEP_DARK_MUSIC = registerSound("deep_dark_ambience");

    /**
     * These five ids are the same ones ModSoundTypes.DEEPSLATE builds for its break, place, hit,
     * step and fall slots.
     */
    public static final RegistryObject<SoundEvent> DEEPSLATE_BREAK = registerSound("deepslate_break");
    public static final RegistryObject<SoundEvent> DEEPSLATE_PLACE = registerSound("deepslate_place");
    public static final RegistryObject<SoundEvent> DEEPSLATE_HIT = registerSound("deepslate_hit");
    public static final RegistryObject<SoundEvent> DEEPSLATE_STEP = registerSound("deepslate_step");
    public static final RegistryObject<SoundEvent> DEEPSLATE_FALL = registerSound("deepslate_fall");

    /**
     * Step, place and break match ModSoundTypes.SCULK_SENSOR. Active and inactive are registered
     * here but are not part of that sound type.
     */
    public static final RegistryObject<SoundEvent> SCULK_SENSOR_STEP = registerSound("sculk_sensor_step");
    public static final RegistryObject<SoundEvent> SCULK_SENSOR_PLACE = registerSound("sculk_sensor_place");
    public static final RegistryObject<SoundEvent> SCULK_SENSOR_BREAK = registerSound("sculk_sensor_break");
    public static final RegistryObject<SoundEvent> SCULK_SENSOR_ACTIVE = registerSound("sculk_sensor_active");
    public static final RegistryObject<SoundEvent> SCULK_SENSOR_INACTIVE= registerSound("sculk_sensor_inactive");

    /**
     * The supplier captures id and builds the SoundEvent only when the registry event runs. The
     * same id names both the register entry and the SoundEvent's ResourceLocation.
     */
    private static RegistryObject<SoundEvent> registerSound(String id) {
        return SOUNDS.register(id, () -> new SoundEvent(new ResourceLocation("warden_and_sculk", id)));
    }

    /**
     * This must run once, during mod construction, before registry events fire; entries added
     * after that point are refused by DeferredRegister.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
