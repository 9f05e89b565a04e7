package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Stand-in for Minecraft's ServerboundPickItemPacket: a stack from the inventory put in hand. */
public class ServerboundPickItemPacket implements Packet {
    public final int slot;

    public ServerboundPickItemPacket(int slot) { this.slot = slot; }
}
