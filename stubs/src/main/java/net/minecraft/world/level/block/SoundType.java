// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56740_ = of("grass");
    public static final SoundType f_154675_ = of("sculk_sensor");
    public static final SoundType f_154679_ = of("deepslate_tiles");
    public final float volume;
    public final float pitch;
    public final SoundEvent breakSound;
    public final SoundEvent stepSound;
    public final SoundEvent placeSound;
    public final SoundEvent hitSound;
    public final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String name) {
        String p = "block." + name + ".";
        return new SoundType(1.0F, 1.0F, sound(p + "break"), sound(p + "step"), sound(p + "place"), sound(p + "hit"), sound(p + "fall"));
    }

    private static SoundEvent sound(String id) {
        // Builds a new, unregistered event on each call, unlike Minecraft, whose sound types reuse
        // the events registered in its sound event table.
        return new SoundEvent(new ResourceLocation(id));
    }
}
