package net.minecraft.world.level.block.state.properties;

/** Stand-in for Minecraft's Property: a named block state property. */
public class Property<T extends Comparable<T>> {
    public final String name;

    public Property(String name) { this.name = name; }
}
