package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;

/** Stand-in for Minecraft's Villager. */
public class Villager extends Mob {
}
