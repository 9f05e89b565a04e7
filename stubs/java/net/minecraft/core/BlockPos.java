package net.minecraft.core;

import java.util.Iterator;

/** Stand-in for Minecraft's BlockPos. Positions here are never mutable, so immutable() is this. */
public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** Host: the block holding a point. */
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }
    public BlockPos m_7949_() { return this; }

    /** Every position in the box between a and b, both included; x runs fastest, then y, then z. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.m_123341_(), b.m_123341_()), sx = Math.abs(a.m_123341_() - b.m_123341_()) + 1;
        int y0 = Math.min(a.m_123342_(), b.m_123342_()), sy = Math.abs(a.m_123342_() - b.m_123342_()) + 1;
        int z0 = Math.min(a.m_123343_(), b.m_123343_()), sz = Math.abs(a.m_123343_() - b.m_123343_()) + 1;
        return () -> new Iterator<>() {
            private int i = 0;

            @Override public boolean hasNext() { return i < sx * sy * sz; }
            @Override public BlockPos next() {
                int j = i++;
                // A new position each step; Minecraft reuses one mutable position, which callers
                // must copy.
                return new BlockPos(x0 + j % sx, y0 + j / sx % sy, z0 + j / (sx * sy));
            }
        };
    }
}
