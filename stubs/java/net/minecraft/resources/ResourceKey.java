package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceKey: a named key, equal by identity. */
public class ResourceKey<T> {
    public final String name;

    public ResourceKey(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
