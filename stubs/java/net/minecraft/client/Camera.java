package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Camera: set up at the viewed entity's eyes, facing where it faces. */
public class Camera {
    private static final double EYE_HEIGHT = 1.62;
    private boolean f_90549_;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot, xRot;

    /**
     * Unlike Minecraft's Camera, this does not step back when detached, does not interpolate by
     * partialTick, and uses a fixed eye height.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        f_90549_ = true;
        m_90572_(entity.yRot, entity.xRot);
        m_90584_(entity.m_20185_(), entity.m_20186_() + EYE_HEIGHT, entity.m_20189_());
    }

    protected void m_90584_(double x, double y, double z) { position = new Vec3(x, y, z); }
    protected void m_90572_(float yaw, float pitch) { yRot = yaw; xRot = pitch; }

    /** Host: the angles ComputeCameraAngles settled on. */
    public void setAnglesInternal(float yaw, float pitch) { m_90572_(yaw, pitch); }

    public Vec3 getPosition() { return position; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
}
