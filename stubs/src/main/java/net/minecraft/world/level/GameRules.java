// Stand-in for the host (Minecraft 1.18 / Forge / GeckoLib / TerraBlender / DataFixerUpper), written for this project.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private static final Map<Key<BooleanValue>, Boolean> DEFAULTS = new HashMap<>();
    public static final Key<BooleanValue> f_46127_ = register("universalAnger", false);
    public static final Key<BooleanValue> f_46132_ = register("mobGriefing", true);
    public static final Key<BooleanValue> f_46136_ = register("doTileDrops", true);
    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    private static Key<BooleanValue> register(String id, boolean value) {
        Key<BooleanValue> key = new Key<>(id);
        DEFAULTS.put(key, value);
        return key;
    }

    public GameRules() {
        DEFAULTS.forEach((k, v) -> rules.put(k, new BooleanValue(v)));
    }

    public BooleanValue m_46170_(Key<BooleanValue> key) {
        return rules.get(key);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return rules.get(key).m_46223_();
    }

    public static final class Key<T extends Value<T>> {
        final String id;

        Key(String id) {
            this.id = id;
        }

        public String m_46328_() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean m_46223_() {
            return value;
        }

        /**
         * Ignores the server argument; Minecraft also runs the rule's change callback with it.
         */
        public void m_46246_(boolean value, Object server) {
            this.value = value;
        }
    }
}
