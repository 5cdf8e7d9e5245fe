// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /**
     * Unlike Minecraft's events, these are never put in the game event registry.
     */
    public static final GameEvent f_157794_ = new GameEvent("block_destroy", 16);
    public static final GameEvent f_157797_ = new GameEvent("block_place", 16);
    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    public String m_157821_() {
        return name;
    }

    public int m_157827_() {
        return notificationRadius;
    }

    @Override
    public String toString() {
        return "Game Event{ " + name + " , " + notificationRadius + "}";
    }
}
