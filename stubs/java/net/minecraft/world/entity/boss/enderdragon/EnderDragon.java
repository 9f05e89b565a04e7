package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;

/** Stand-in for Minecraft's EnderDragon: a large mob. */
public class EnderDragon extends Mob {
    public EnderDragon() {
        width = 16;
        height = 8;
        health = 200;
    }
}
