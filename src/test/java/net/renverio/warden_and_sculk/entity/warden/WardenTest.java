package net.renverio.warden_and_sculk.entity.warden;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.renverio.warden_and_sculk.entity.WardenRegion;
import net.renverio.warden_and_sculk.item.ModItems;
import net.renverio.warden_and_sculk.phases.WardenPhases;
import net.renverio.warden_and_sculk.sound.ModSounds;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;

/** J10: the Warden's spawn, timers, client side, death, saving and goals. */
class WardenTest extends WardenRegion {
    static long played(Level in, net.minecraft.sounds.SoundEvent sound, int from) {
        return in.sounds.subList(from, in.sounds.size()).stream().filter(s -> s.sound() == sound).count();
    }

    static String animation(Warden copy, String controller) {
        new AnimationProcessor<Warden>().tickAnimation(copy, copy.m_142049_(), new AnimationEvent<>(copy, 0, 0, 0, false, List.of()));
        var built = copy.getFactory().getOrCreateAnimationData(copy.m_142049_()).getAnimationControllers().get(controller).getAnimation();
        return built == null ? null : ((software.bernie.geckolib3.core.builder.AnimationBuilder) built).getRawAnimationList().get(0).animationName();
    }

    @Test
    void spawnEggDigsOutAndTheClientCopyBeatsAndAnimates() {
        playerAt(3100.5, 3100.5);
        host.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WARDEN.get()));
        int sounds = level.sounds.size();
        host.player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(3104, 100, 3100), Direction.UP);
        Warden warden = found(Warden.class, 30).get(0);
        assertEquals(new BlockPos(3104, 101, 3100), warden.m_142538_());
        assertEquals(60, warden.getDigOut());
        assertEquals(WardenPhases.FIRST, warden.getPhaseAsWardenPhase());
        assertTrue(warden.sonicBoomCooldown >= 40 && warden.sonicBoomCooldown < 60);
        assertEquals(500, warden.m_21223_());
        host.tick(10);
        assertEquals(0, played(level, ModSounds.WARDEN_EMERGE.get(), sounds));
        host.tick(1);
        assertEquals(1, played(level, ModSounds.WARDEN_EMERGE.get(), sounds));
        Warden copy = (Warden) host.clientCopy(warden);
        assertEquals("animation.warden.dig_out", animation(copy, "controller_no_transition"));
        host.tick(50);
        assertFalse(warden.isDiggingOut());
        assertNull(animation(copy, "controller_no_transition"));
        assertEquals("animation.warden.idle", animation(copy, "controller"));
        int client = host.clientLevel.sounds.size();
        host.tick(40);
        assertTrue(played(host.clientLevel, ModSounds.WARDEN_HEARTBEAT.get(), client) > 0);
    }
}
