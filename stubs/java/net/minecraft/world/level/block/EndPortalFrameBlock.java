package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's EndPortalFrameBlock: a frame that holds an eye or not. */
public class EndPortalFrameBlock extends Block {
    public static final Property<Boolean> f_53043_ = new Property<>("eye");
    private final BlockState withEye;

    EndPortalFrameBlock() {
        super("end_portal_frame", false, true, false);
        // There is no facing property, unlike Minecraft's frame.
        defaultState = new BlockState(this, Map.of(f_53043_, false));
        withEye = new BlockState(this, Map.of(f_53043_, true));
    }

    /** Host: the frame with its eye in. */
    public BlockState withEye() { return withEye; }
}
