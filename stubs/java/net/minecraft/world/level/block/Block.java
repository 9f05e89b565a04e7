package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Block: its description id, whether it is air, solid or a liquid. */
public class Block {
    private final String descriptionId;
    public final boolean air, solid, liquid;
    protected BlockState defaultState;

    public Block(String name, boolean air, boolean solid, boolean liquid) {
        this.descriptionId = "block.minecraft." + name;
        this.air = air;
        this.solid = solid;
        this.liquid = liquid;
        this.defaultState = new BlockState(this, Map.of());
    }

    public String m_7705_() { return descriptionId; }

    /** Host: the state a block is placed in. */
    public BlockState defaultBlockState() { return defaultState; }
}
