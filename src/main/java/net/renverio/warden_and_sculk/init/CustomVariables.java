package net.renverio.warden_and_sculk.init;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The player's last death: position (dX, dY, dZ) and the dimension key's string (optional), read
 * by the recovery compass.
 */
public class CustomVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {});

    public static class PlayerVariables {
        public double dX = 0;
        public double dY = 0;
        public double dZ = 0;
        public String optional = "";
    }
}
