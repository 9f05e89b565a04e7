package com.zalveto.mixin;

/**
 * Left empty; player damage is cancelled by ForgeEventHandler instead.
 */
public class ClientPlayerEntityMixin {
    // Damage cancellation is handled by ForgeEventHandler.onLivingAttack
}
