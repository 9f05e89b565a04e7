package net.minecraft.tags;

/** Stand-in for Minecraft's TagKey: a named tag, equal by identity. */
public class TagKey<T> {
    public final String name;

    /**
     * Unlike Minecraft's TagKey, a record equal by registry and name, two keys with one name
     * differ here.
     */
    public TagKey(String name) { this.name = name; }
}
