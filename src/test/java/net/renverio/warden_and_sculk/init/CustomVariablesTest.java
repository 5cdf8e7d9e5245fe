/*
 * Checks the PlayerVariables capability that holds dX, dY, dZ and a dimension string. A
 * dimension-change event on the server copies the four values to the client player, while a sync
 * message sent toward the server changes nothing. Saving a player and loading it into another
 * player keeps the values, and so does a Clone event, both after death and otherwise.
 */
package net.renverio.warden_and_sculk.init;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.renverio.warden_and_sculk.WardenAndSculk;
import org.junit.jupiter.api.Test;
import standin.GameHost;

/** J24 and the PlayerVariables capability: sent to the client player over the channel, kept through saving and respawn. */
class CustomVariablesTest {
    private static final GameHost host = GameHost.boot();

    private static CustomVariables.PlayerVariables vars(Entity e) {
        // Gives null when the entity has no such capability.
        return e.getCapability(CustomVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    private static List<Object> values(CustomVariables.PlayerVariables v) {
        // All four values go in one list so a single assertion compares them together.
        return List.of(v.dX, v.dY, v.dZ, v.dimension);
    }

    private static void set(CustomVariables.PlayerVariables v, double x, double y, double z, String dim) {
        v.dX = x; v.dY = y; v.dZ = z; v.dimension = dim;
    }

    @Test
    void aDimensionChangeSendsTheVariablesToTheClientPlayer() {
        CustomVariables.PlayerVariables server = vars(host.player), client = vars(host.minecraft.f_91074_);
        set(server, 5070.25, -63.75, -1.0E9, "ResourceKey[minecraft:dimension / minecraft:the_nether] é");
        // Both the from and to levels are the same level, and the event still sends the values.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(host.player, Level.f_46428_, Level.f_46428_));
        // The two sides are separate objects, so equal values prove they were copied across.
        assertNotSame(server, client);
        assertEquals(values(server), values(client));
        // The handler only writes on the client: a message that reaches the server changes nothing.
        CustomVariables.PlayerVariables other = new CustomVariables.PlayerVariables();
        WardenAndSculk.PACKET_HANDLER.sendToServer(new CustomVariables.PlayerVariablesSyncMessage(other));
        assertEquals(values(server), values(client));
    }

    @Test
    void theVariablesSurviveSavingAndCloning() {
        ServerPlayer old = new ServerPlayer(host.server, host.level, new BlockPos(5060, 1, 0));
        set(vars(old), 5060.5, 1, 0.5, Level.f_46428_.toString());
        ServerPlayer loaded = new ServerPlayer(host.server, host.level, new BlockPos(5061, 1, 0));
        // Saves the old player into a fresh tag and loads that tag into another player.
        loaded.m_20258_(old.m_20240_(new CompoundTag()));
        assertEquals(values(vars(old)), values(vars(loaded)));
        // Both kinds of clone must copy every value.
        for (boolean death : new boolean[] {true, false}) {
            old.m_146870_();
            ServerPlayer clone = new ServerPlayer(host.server, host.level, new BlockPos(5062, 1, 0));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, old, death));
            assertEquals(values(vars(old)), values(vars(clone)), "wasDeath " + death);
        }
    }
}
