package com.zalveto.mixin;

/**
 * Left empty; dragon state is read from Forge living events instead.
 */
public class EnderDragonEntityMixin {
    // Dragon tracking is handled by ForgeEventHandler.onLivingTick
}
