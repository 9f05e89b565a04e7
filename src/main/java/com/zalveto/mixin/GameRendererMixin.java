package com.zalveto.mixin;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Left empty; camera placement happens in CameraMixin.
 */
@Mixin(GameRenderer.class)
public class GameRendererMixin {
    // Camera override is handled by CameraMixin.onSetup injection
}
