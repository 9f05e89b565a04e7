/*
 * Rewrites the camera after its setup for each frame: a cutscene's position and rotation win, and
 * otherwise the CineCam's override is used. Both read static state that CutsceneManager and
 * CinematicCamera keep up to date on the client tick.
 */
package com.zalveto.mixin;

import com.zalveto.cinecam.CinematicCamera;
import com.zalveto.cutscene.CutsceneManager;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow private boolean f_90549_;

    @Shadow protected abstract void m_90584_(double x, double y, double z);
    @Shadow protected abstract void m_90572_(float yaw, float pitch);

    /**
     * Injected at the tail, so these values replace whatever setup computed for this frame.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void onSetup(BlockGetter level, Entity entity,
                          boolean detached, boolean mirrored,
                          float partialTick, CallbackInfo ci) {
        // Nothing is changed unless the shadowed f_90549_ is true.
        if (!f_90549_) return;

        // Cutscene has priority
        if (CutsceneManager.cameraOverrideActive) {
            // The yaw and pitch used here are the same ones onCameraAngles writes into the
            // viewport event.
            m_90584_(CutsceneManager.cameraX,
                    CutsceneManager.cameraY,
                    CutsceneManager.cameraZ);
            m_90572_(CutsceneManager.cameraYaw,
                    CutsceneManager.cameraPitch);
            // Returning here keeps the CineCam from overwriting a cutscene when both overrides are
            // active.
            return;
        }

        // CineCam override
        if (CinematicCamera.overrideActive) {
            m_90584_(CinematicCamera.overrideCamX,
                    CinematicCamera.overrideCamY,
                    CinematicCamera.overrideCamZ);
            m_90572_(CinematicCamera.overrideYaw,
                    CinematicCamera.overridePitch);
        }
    }
}
