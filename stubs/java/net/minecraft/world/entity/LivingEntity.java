package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Stand-in for Minecraft's LivingEntity: health that attacks lower, a death whose animation
 * counts up in deathTime, sleep and the two hands. Attacks, deaths and ticks post Forge's events.
 */
public class LivingEntity extends Entity {
    public int f_20919_;
    public float health = 20;
    public boolean sleeping;
    public ItemStack offHand = ItemStack.f_41583_;

    public boolean m_5803_() { return sleeping; }
    /**
     * Always empty here; in Minecraft this gives the stack in the main hand.
     */
    public ItemStack m_21205_() { return ItemStack.f_41583_; }
    public ItemStack m_21206_() { return offHand; }

    /** Host: an attack; LivingAttackEvent comes first, and a cancelled attack does no damage. */
    public boolean hurt(float amount) {
        if (health <= 0 || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, amount))) return false;
        health -= amount;
        if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        return true;
    }

    /** Host: one tick of this entity. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        if (health <= 0) f_20919_++;
    }
}
