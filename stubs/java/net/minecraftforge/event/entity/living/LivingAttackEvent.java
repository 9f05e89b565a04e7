package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Forge's LivingAttackEvent: posted before an attack hurts; cancelling stops it. */
public class LivingAttackEvent extends LivingEvent {
    /**
     * Forge's event also carries the damage source.
     */
    public final float amount;

    public LivingAttackEvent(LivingEntity entity, float amount) {
        super(entity);
        this.amount = amount;
    }
}
