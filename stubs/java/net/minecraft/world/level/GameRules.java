package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's GameRules: boolean rules that start at their registered defaults. */
public class GameRules {
    private final Map<Key<?>, Boolean> values = new HashMap<>();

    /**
     * Unlike Minecraft, this registers nothing and ignores the category; each call makes a new
     * key.
     */
    public static <T> Key<T> m_46189_(String name, Category category, Type<T> type) {
        return new Key<>(name, type);
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return values.getOrDefault(key, key.type.defaultValue);
    }

    /** Host: sets a rule, as /gamerule does. */
    public void set(Key<BooleanValue> key, boolean value) {
        values.put(key, value);
    }

    public enum Category { MISC }

    public static class Key<T> {
        public final String name;
        final Type<T> type;

        Key(String name, Type<T> type) { this.name = name; this.type = type; }
    }

    public static class Type<T> {
        final boolean defaultValue;

        Type(boolean defaultValue) { this.defaultValue = defaultValue; }
    }

    public static class BooleanValue {
        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(defaultValue);
        }
    }
}
