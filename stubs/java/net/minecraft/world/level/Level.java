package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in for Minecraft's Level: one dimension's blocks (stone below the floor height, air above,
 * unless set), one biome, the day time, the game rules and the entities.
 */
public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>("overworld");
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>("the_nether");
    public static final ResourceKey<Level> f_46430_ = new ResourceKey<>("the_end");

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final int floorY;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final GameRules rules = new GameRules();
    public final List<Entity> entities = new ArrayList<>();
    public Holder<Biome> biome = new Holder<>();
    public long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int floorY) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.floorY = floorY;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46468_() { return dayTime; }
    public GameRules m_46469_() { return rules; }
    public boolean m_5776_() { return clientSide; }

    /**
     * Unset positions give stone below the floor height and air otherwise, while Minecraft reads
     * them from chunk data.
     */
    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.m_123342_() < floorY ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * The position is ignored, so every position has the one biome.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    /**
     * Unlike Minecraft, this does not leave out spectators.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.m_20191_().intersects(box)) found.add(type.cast(e));
        return found;
    }

    /** Host: places a block. */
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /** Host: adds an entity to this level. */
    public void addEntity(Entity e) {
        e.level = this;
        entities.add(e);
    }

    /** Host: one game tick: the day advances and each living entity ticks. */
    public void tick() {
        dayTime++;
        for (Entity e : new ArrayList<>(entities))
            if (e instanceof LivingEntity living) living.tick();
    }
}
