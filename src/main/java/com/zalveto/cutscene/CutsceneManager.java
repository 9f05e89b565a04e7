package com.zalveto.cutscene;

import net.minecraft.client.Minecraft;

/**
 * Tek aktif sinematiği yönetir. Her tick'te onu ilerletir ve kamera pozunu ile fade değerini
 * CameraMixin ve CutsceneOverlayRenderer'ın okuyacağı statik alanlara yazar.
 */
public class CutsceneManager {

    /**
     * Only one cutscene plays at a time; a new one either replaces it or is dropped.
     */
    private static CutsceneInstance active = null;

    // ── Kamera override durumu ───────────────────────────────────────────────
    public static boolean cameraOverrideActive = false;
    /**
     * These keep the last pose while the override is off; readers must check cameraOverrideActive
     * first.
     */
    public static double cameraX, cameraY, cameraZ;
    public static float cameraYaw, cameraPitch;
    public static float fadeAlpha = 0f;

    /** One 20 Hz client tick in seconds. */
    public static final float TICK_SECONDS = 0.05f;
    /** After a cutscene ends, the fade falls back to 0 over half a second. */
    private static final float FADE_BACK_PER_TICK = 0.1f;

    /** Clears any cutscene and camera override left from before. */
    public static void init() {
        active = null;
        cameraOverrideActive = false;
        fadeAlpha = 0f;
    }

    /**
     * Defaults to interrupting whatever is playing.
     */
    public static void playCutscene(CutsceneInstance cutscene) {
        playCutscene(cutscene, true);
    }

    // interrupt: true replaces a cutscene already playing; false keeps that one and drops this.
    public static void playCutscene(CutsceneInstance cutscene, boolean interrupt) {
        if (active != null && !interrupt) return;
        active = cutscene;
        // Published at once, so a frame drawn before the next tick already shows the path's start.
        publish();
    }

    /**
     * Each call advances by a fixed 0.05 s, whatever the frame rate.
     */
    public static void tick(Minecraft mc) {
        if (active == null) {
            // A fade of 1 reaches 0 after 10 ticks.
            fadeAlpha = Math.max(0f, fadeAlpha - FADE_BACK_PER_TICK);
            return;
        }
        active.tick(TICK_SECONDS);
        if (active.isFinished()) {
            // fadeAlpha keeps its last value here and falls back over the next ticks.
            active = null;
            // Cleared in the same tick, so the next frame uses the normal camera again.
            cameraOverrideActive = false;
            return;
        }
        publish();
    }

    private static void publish() {
        CameraPath.InterpolatedCamera cam = active.getCurrentCamera();
        // With no camera from the instance, the override turns off but the old pose stays in
        // place. The fade is still published.
        cameraOverrideActive = cam != null;
        if (cam != null) {
            cameraX = cam.x;
            cameraY = cam.y;
            cameraZ = cam.z;
            cameraYaw = cam.yaw;
            cameraPitch = cam.pitch;
        }
        fadeAlpha = active.getFadeAlpha();
    }

    public static boolean isCutsceneActive() {
        return active != null;
    }

    public static CutsceneInstance getActiveCutscene() {
        return active;
    }

    /**
     * The instance decides whether the skip takes effect.
     */
    public static void skipCurrent() {
        if (active != null) active.skip();
    }
}
