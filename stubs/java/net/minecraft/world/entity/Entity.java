package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in for Minecraft's Entity: a position, a facing, a box of the entity's size and a UUID,
 * which the server's copy of an entity shares with the client's.
 */
public class Entity {
    public Level level;
    public UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public float yRot, xRot;
    protected double width = 0.6, height = 1.8;

    /** Host: moves the entity. */
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public float m_146908_() { return yRot; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
}
