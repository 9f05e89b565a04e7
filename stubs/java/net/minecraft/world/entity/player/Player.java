package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's Player: its main hand is the inventory's selected slot. */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    public Inventory m_150109_() { return inventory; }

    @Override public ItemStack m_21205_() { return inventory.m_8020_(inventory.f_35977_); }
}
