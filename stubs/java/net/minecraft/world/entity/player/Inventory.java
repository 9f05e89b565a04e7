package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's Inventory: 36 slots and the selected hotbar slot, as the client sees
 * them. Beside them is the server's own copy, which the client's changes reach only by packets.
 */
public class Inventory {
    public int f_35977_;
    private final ItemStack[] items = new ItemStack[36];
    /** Host: the server's slots and selected slot. */
    public final ItemStack[] server = new ItemStack[36];
    public int serverSelected;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
        Arrays.fill(server, ItemStack.f_41583_);
    }

    /**
     * Returns 36 here; Minecraft's Inventory also counts armor and offhand, giving 41.
     */
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /** Host: the server puts a stack into a slot and sends the client a copy. */
    public void give(int slot, ItemStack stack) {
        server[slot] = stack;
        items[slot] = stack.m_41777_();
    }
}
