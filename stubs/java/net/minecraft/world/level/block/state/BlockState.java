package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's BlockState: a block with its property values. */
public class BlockState {
    private final Block block;
    private final Map<?, ?> values;

    public BlockState(Block block, Map<?, ?> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block.air; }
    public boolean m_280296_() { return block.solid; }
    public boolean m_278721_() { return block.liquid; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name + " on " + block.m_7705_());
        return (T) values.get(property);
    }
}
