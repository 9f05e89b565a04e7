package net.minecraft.world.level.biome;

/** Stand-in for Minecraft's Biome; a biome is told apart by its Holder's tags. */
public class Biome {
}
