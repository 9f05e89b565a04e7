package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's ClientPacketListener, the client's connection. The game server is not
 * rebuilt: this keeps what was sent and answers the one use the mod sends as the server would, by
 * putting the held ender eye into the empty end portal frame it targets.
 */
public class ClientPacketListener {
    private final Minecraft mc;
    public final List<Packet> sent = new ArrayList<>();

    public ClientPacketListener(Minecraft mc) { this.mc = mc; }

    public void m_104955_(Packet packet) {
        sent.add(packet);
        if (!(packet instanceof ServerboundUseItemOnPacket use)) return;
        ItemStack held = use.hand == InteractionHand.MAIN_HAND ? mc.f_91074_.m_21205_() : mc.f_91074_.m_21206_();
        BlockState target = mc.f_91073_.m_8055_(use.hit.blockPos);
        if (held.m_41720_() != Items.f_42545_ || !target.m_60713_(Blocks.f_50258_)
                || target.m_61143_(EndPortalFrameBlock.f_53043_)) return;
        mc.f_91073_.setBlock(use.hit.blockPos, ((EndPortalFrameBlock) Blocks.f_50258_).withEye());
        held.m_41774_(1);
    }
}
