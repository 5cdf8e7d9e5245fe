/*
 * Defines two block sound sets, for deepslate and for the sculk sensor, each built at volume and
 * pitch 1. Their suppliers build sound events from ids that ModSounds also registers.
 */
package net.renverio.warden_and_sculk.other;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.util.ForgeSoundType;

public class ModSoundTypes {




        /**
         * After volume and pitch, the arguments are the break, step, place, hit and fall
         * suppliers, in that order.
         */
        public static ForgeSoundType DEEPSLATE = new ForgeSoundType(1, 1,
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "deepslate_break")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "deepslate_step")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "deepslate_place")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "deepslate_hit")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "deepslate_fall"))
        );

        /**
         * ModSounds registers no hit or fall sound for the sculk sensor, so the break id fills the
         * break, hit and fall slots here.
         */
        public static ForgeSoundType SCULK_SENSOR = new ForgeSoundType(1, 1,
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "sculk_sensor_break")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "sculk_sensor_step")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "sculk_sensor_place")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "sculk_sensor_break")),
                () -> new SoundEvent(new ResourceLocation("warden_and_sculk", "sculk_sensor_break"))
        );
}
