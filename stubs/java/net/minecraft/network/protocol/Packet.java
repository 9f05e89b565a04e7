package net.minecraft.network.protocol;

/** Stand-in for Minecraft's Packet: something the client sends the server. */
public interface Packet {
}
