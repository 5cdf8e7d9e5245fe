// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int f_43032_;
    private final Supplier<SoundEvent> soundSupplier;

    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Properties properties) {
        super(properties);
        this.f_43032_ = comparatorValue;
        this.soundSupplier = soundSupplier;
    }

    public int m_43049_() {
        return f_43032_;
    }

    public SoundEvent getSound() {
        return soundSupplier.get();
    }
}
