package net.minecraft.world.level.block;

/** Stand-in for Minecraft's Blocks: the blocks the mod names, and a few the host builds with. */
public class Blocks {
    public static final Block AIR = new Block("air", true, false, false);
    public static final Block f_50626_ = new Block("void_air", true, false, false);
    public static final Block f_50627_ = new Block("cave_air", true, false, false);
    public static final Block STONE = new Block("stone", false, true, false);
    public static final Block WATER = new Block("water", false, false, true);
    /**
     * These blocks have no state properties, unlike Minecraft's bed, leaves, fence, stairs and
     * wall, so reading such a property throws.
     */
    public static final Block RED_BED = new Block("red_bed", false, false, false);
    public static final Block f_50050_ = leaves("oak_leaves");
    public static final Block f_50051_ = leaves("spruce_leaves");
    public static final Block f_50052_ = leaves("birch_leaves");
    public static final Block f_50053_ = leaves("jungle_leaves");
    public static final Block f_50054_ = leaves("acacia_leaves");
    public static final Block f_50055_ = leaves("dark_oak_leaves");
    public static final Block f_152470_ = leaves("azalea_leaves");
    public static final Block f_152471_ = leaves("flowering_azalea_leaves");
    public static final Block f_220838_ = leaves("mangrove_leaves");
    public static final Block f_271115_ = leaves("cherry_leaves");
    public static final Block f_50058_ = new Block("glass", false, true, false);
    public static final Block f_152498_ = new Block("tinted_glass", false, true, false);
    public static final Block f_50258_ = new EndPortalFrameBlock();
    public static final Block f_50680_ = new Block("bell", false, true, false);
    public static final Block f_152481_ = new Block("dirt_path", false, true, false);
    public static final Block f_50197_ = new Block("nether_bricks", false, true, false);
    public static final Block f_50198_ = new Block("nether_brick_fence", false, true, false);
    public static final Block f_50199_ = new Block("nether_brick_stairs", false, true, false);
    public static final Block f_50610_ = new Block("nether_brick_wall", false, true, false);

    private static Block leaves(String name) { return new Block(name, false, true, false); }
}
