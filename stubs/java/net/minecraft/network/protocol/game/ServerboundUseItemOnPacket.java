package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in for Minecraft's ServerboundUseItemOnPacket: the item in a hand used on a block. */
public class ServerboundUseItemOnPacket implements Packet {
    public final InteractionHand hand;
    public final BlockHitResult hit;
    public final int sequence;

    public ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hit, int sequence) {
        this.hand = hand;
        this.hit = hit;
        this.sequence = sequence;
    }
}
