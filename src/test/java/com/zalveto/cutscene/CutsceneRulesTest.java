/*
 * Tests CameraPath, CutsceneInstance and CutsceneManager directly, without a client, on one
 * three-keyframe path whose yaw crosses 180. Instances are stepped with tick and read through
 * getCurrentCamera, getFadeAlpha and getElapsed; the manager test resets its static state with
 * init before and after.
 */
package com.zalveto.cutscene;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules of camera paths, cutscene instances and the manager. */
class CutsceneRulesTest {
    /**
     * Keyframes at 0, 2 and 4 s; yaw goes from 170 to -170, 20 degrees apart across 180, and the 4
     * s end is where instances of this path finish.
     */
    private final CameraPath path = new CameraPath(false,
        new CameraKeyframe(0, 0, 0, 170, 0, 0),
        new CameraKeyframe(10, 5, 0, -170, 20, 2),
        new CameraKeyframe(10, 5, 10, -170, 20, 4));

    @Test
    void aPathPassesThroughItsKeyframesAndClampsBeforeAndAfter() {
        // t = 2 lands on the middle keyframe; -1 and 9 clamp to the first and last.
        assertEquals(10, path.evaluate(2).x, 1e-9);
        assertEquals(5, path.evaluate(2).y, 1e-9);
        assertEquals(0, path.evaluate(-1).x, 1e-9);
        assertEquals(10, path.evaluate(9).z, 1e-9);
        assertEquals(20, path.evaluate(9).pitch, 1e-6);
    }

    @Test
    void yawTurnsTheShortWayRound() {
        // Halfway from 170 to -170 gives 180, not 0, because the turn goes through 180.
        assertEquals(180, path.evaluate(1).yaw, 1e-3);
    }

    @Test
    void aCutsceneFadesInThenOutAndEndsAtItsDuration() {
        // Fade-in takes 0.8 s (0.5 at 0.4); fade-out is the last 0.6 s (0.5 at 3.7, halfway from
        // 3.4 to 4).
        CutsceneInstance cut = new CutsceneInstance(CutsceneType.END_ENTER, path, new Vec3(0, 0, 0), 0);
        assertEquals(1, cut.getFadeAlpha());
        cut.tick(0.4f);
        assertEquals(0.5, cut.getFadeAlpha(), 1e-6);
        cut.tick(1.6f);
        assertEquals(0, cut.getFadeAlpha());
        cut.tick(1.7f);
        assertEquals(0.5, cut.getFadeAlpha(), 1e-5);
        assertFalse(cut.isFinished());
        cut.tick(0.3f);
        assertTrue(cut.isFinished());
    }

    @Test
    void aSkipIsIgnoredForOneAndAHalfSecondsThenJumpsToTheFadeOut() {
        CutsceneInstance cut = new CutsceneInstance(CutsceneType.END_ENTER, path, new Vec3(0, 0, 0), 0);
        // A skip at 1.4 s changes nothing; at 1.5 s it jumps to 3.4, where the fade-out starts.
        cut.tick(1.4f);
        cut.skip();
        assertEquals(1.4f, cut.getElapsed());
        cut.tick(0.1f);
        cut.skip();
        assertEquals(3.4f, cut.getElapsed(), 1e-6);
    }

    @Test
    void aRelativePathTurnsWithTheOriginsYaw() {
        // Origin yaw 90 turns an offset of 3 along z into -3 along x: x is 10 - 3 = 7, z stays 10,
        // y is 64 + 2, and yaw becomes 10 + 90.
        CameraPath relative = new CameraPath(true, CameraKeyframe.relative(0, 2, 3, 10, 5, 0));
        CameraPath.InterpolatedCamera cam = new CutsceneInstance(CutsceneType.BED_WAKE_UP, relative,
            new Vec3(10, 64, 10), 90).getCurrentCamera();
        assertEquals(7, cam.x, 1e-9);
        assertEquals(66, cam.y, 1e-9);
        assertEquals(10, cam.z, 1e-9);
        assertEquals(100, cam.yaw);
        assertEquals(5, cam.pitch);
    }

    @Test
    void aLookAtTargetTurnsTheCameraToItAndNoTargetKeepsThePathsRotation() {
        CutsceneInstance cut = new CutsceneInstance(CutsceneType.ENDER_DRAGON_DEATH, path, new Vec3(0, 0, 0), 0);
        // From the path's start at the origin, a target 10 along +x and 10 up gives yaw -90 and
        // pitch -45, negative meaning up.
        Vec3[] target = { new Vec3(10, 10, 0) };
        cut.setLookAtProvider(() -> target[0]);
        assertEquals(-90, cut.getCurrentCamera().yaw, 1e-4);
        assertEquals(-45, cut.getCurrentCamera().pitch, 1e-4);
        target[0] = null;
        assertEquals(170, cut.getCurrentCamera().yaw);
    }

    @Test
    void onlyAnInterruptingCutsceneReplacesOneThatPlays() {
        // Reset first, since the manager's state is static and other tests leave it set.
        CutsceneManager.init();
        CutsceneInstance first = new CutsceneInstance(CutsceneType.FIRST_WORLD_JOIN, path, new Vec3(0, 0, 0), 0);
        CutsceneInstance second = new CutsceneInstance(CutsceneType.FIRST_SUNSET, path, new Vec3(0, 0, 0), 0);
        CutsceneManager.playCutscene(first);
        CutsceneManager.playCutscene(second, false);
        assertSame(first, CutsceneManager.getActiveCutscene());
        CutsceneManager.playCutscene(second);
        assertSame(second, CutsceneManager.getActiveCutscene());
        CutsceneManager.init();
    }
}
