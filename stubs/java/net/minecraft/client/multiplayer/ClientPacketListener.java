package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundPickItemPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's ClientPacketListener, the client's connection. The game server is not
 * rebuilt: this keeps what was sent and answers it as the server would, on the server's copy of the
 * inventory: a selected hotbar slot, a stack picked into the hand (swapped with the held one), and
 * the held ender eye put into the empty end portal frame it targets. Changed slots are sent back.
 */
public class ClientPacketListener {
    private final Minecraft mc;
    public final List<Packet> sent = new ArrayList<>();

    public ClientPacketListener(Minecraft mc) { this.mc = mc; }

    public void m_104955_(Packet packet) {
        sent.add(packet);
        Inventory inv = mc.f_91074_.m_150109_();
        if (packet instanceof ServerboundSetCarriedItemPacket carried) inv.serverSelected = carried.slot;
        if (packet instanceof ServerboundPickItemPacket pick) {
            ItemStack picked = inv.server[pick.slot];
            inv.give(pick.slot, inv.server[inv.serverSelected]);
            inv.give(inv.serverSelected, picked);
        }
        // Only an ender eye on an empty frame is answered; a Minecraft server handles every item
        // used on a block.
        if (!(packet instanceof ServerboundUseItemOnPacket use)) return;
        ItemStack held = use.hand == InteractionHand.MAIN_HAND ? inv.server[inv.serverSelected] : mc.f_91074_.m_21206_();
        BlockState target = mc.f_91073_.m_8055_(use.hit.blockPos);
        if (held.m_41720_() != Items.f_42545_ || !target.m_60713_(Blocks.f_50258_)
                || target.m_61143_(EndPortalFrameBlock.f_53043_)) return;
        mc.f_91073_.setBlock(use.hit.blockPos, ((EndPortalFrameBlock) Blocks.f_50258_).withEye());
        held.m_41774_(1);
        if (use.hand == InteractionHand.MAIN_HAND) inv.give(inv.serverSelected, held);
    }
}
