package net.minecraft.world.entity;

/** Stand-in for Minecraft's Mob: what it targets and whether it is hostile now. */
public class Mob extends LivingEntity {
    public LivingEntity target;
    public boolean aggressive;

    public LivingEntity m_5448_() { return target; }
    public boolean m_5912_() { return aggressive; }
}
