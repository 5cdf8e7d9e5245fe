/*
 * Declares the mod's sound events through one Forge DeferredRegister. Each static field queues an
 * entry when the class loads, but the entries are created only after register hands the
 * DeferredRegister to the mod event bus. Code elsewhere reads a sound through its field's get().
 */
package net.renverio.warden_and_sculk.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * All entries share the warden_and_sculk namespace. registerSound also uses that namespace for
     * each SoundEvent's location, so the two strings must stay equal.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS
            = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "warden_and_sculk");


    public static final RegistryObject<SoundEvent> WARDEN_AGITATED = registerSound("warden_agitated");
    public static final RegistryObject<SoundEvent> WARDEN_ROAR = registerSound("warden_roar");
    /**
     * The registry path is warden_hurts, not warden_hurt. Sound definitions must match this
     * string, not the field name.
     */
    public static final RegistryObject<SoundEvent> WARDEN_HURT = registerSound("warden_hurts");
    public static final RegistryObject<SoundEvent> WARDEN_ANGRY = registerSound("warden_angry");
    public static final RegistryObject<SoundEvent> WARDEN_AMBIENT = registerSound("warden_ambient");
    public static final RegistryObject<SoundEvent> WARDEN_DEATH = registerSound("warden_death");
    public static final RegistryObject<SoundEvent> WARDEN_ATTACK = registerSound("warden_attack");
    public static final RegistryObject<SoundEvent> WARDEN_HEARTBEAT = registerSound("warden_heartbeat");
    public static final RegistryObject<SoundEvent> WARDEN_DIG = registerSound("warden_dig");
    public static final RegistryObject<SoundEvent> WARDEN_EMERGE = registerSound("warden_emerge");
    public static final RegistryObject<SoundEvent> WARDEN_SNIFF = registerSound("warden_sniff");
    public static final RegistryObject<SoundEvent> WARDEN_LISTENING = registerSound("warden_listening");
    public static final RegistryObject<SoundEvent> WARDEN_LISTENING_ANGRY = registerSound("warden_listening_angry");
    public static final RegistryObject<SoundEvent> WARDEN_STEPS = registerSound("warden_step");
    public static final RegistryObject<SoundEvent> SCULK_SHRIEKER_SCREAM = registerSound("sculk_shrieker_scream");
    /**
     * Shrieker sounds are keyed by phase number, phase_1 and phase_2, rather than by the CHILL and
     * LITTLE_MOVEMENT names used in ShriekerPhase.
     */
    public static final RegistryObject<SoundEvent> SCULK_SHRIEKER_CHILL = registerSound("sculk_shrieker_phase_1");
    public static final RegistryObject<SoundEvent> SCULK_SHRIEKER_LITTLE = registerSound("sculk_shrieker_phase_2");
    public static final RegistryObject<SoundEvent> SONIC_BOOM_CHARGE = registerSound("sonic_charge");
    public static final RegistryObject<SoundEvent> SONIC_BOOM_SHOOT = registerSound("sonic_boom");
    public static final RegistryObject<SoundEvent> MUSIC_DISC_FIVE = registerSound("five");
    public static final RegistryObject<SoundEvent> CAVE_WARDEN_SOUND = registerSound("deepstone_caves_walking_on_monster");
    public static final RegistryObject<SoundEvent> CAVE_ANCIENT_STEPS = registerSound("deepstone_caves_steps");
    public static final RegistryObject<SoundEvent> DEEP_DARK_DISTURBANCE = registerSound("disturbance_at_deep_dark");
    public static final RegistryObject<SoundEvent> DEEP_DARK_MUSIC = registerSound("deep_dark_ambience");

    /**
     * The supplier is stored, not run, so the SoundEvent is only built when Forge fires
     * registration. DeferredRegister rejects a name that is already used within SOUNDS.
     */
    private static RegistryObject<SoundEvent> registerSound(String name){
        return SOUNDS.register(name, () -> new SoundEvent(new ResourceLocation("warden_and_sculk", name)));
    }

    /**
     * Must be called during mod construction with the mod event bus. Until that bus fires
     * registration, get() on any field has no value to return.
     */
    public static void register(IEventBus eventBus){
        SOUNDS.register(eventBus);
    }
}
