package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** Stand-in for Minecraft's ServerboundSetCarriedItemPacket: the hotbar slot the player selects. */
public class ServerboundSetCarriedItemPacket implements Packet {
    public final int slot;

    public ServerboundSetCarriedItemPacket(int slot) { this.slot = slot; }
}
