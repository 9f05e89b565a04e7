package com.zalveto.cutscene;

/**
 * Her olay için hazır kamera yolları. Göreli yollarda +z oyuncunun önü, yaw 0 oyuncunun baktığı
 * yöndür; mutlak yollar verilen noktaların çevresindedir.
 */
public class CutsceneLibrary {

    /** Eye height of a standing player, where relative paths end so the view hands back cleanly. */
    private static final double EYE_HEIGHT = 1.62;

    /** Yüksekten oyuncunun önüne, sonra yanından dolaşıp gözlerine iner. */
    public static CameraPath createFirstWorldJoin() {
        // Relative path: it starts 30 up and 24 ahead, facing back at the player with yaw 180 and
        // 50 pitch down. It ends at eye height with yaw and pitch 0 at 8 s, so the player's own
        // view takes over without a jump.
        return new CameraPath(true,
            CameraKeyframe.relative(0, 30, 24, 180, 50, 0),
            CameraKeyframe.relative(18, 14, 10, 119, 31, 3.5f),
            CameraKeyframe.relative(6, 4, -6, 45, 16, 6),
            CameraKeyframe.relative(0, EYE_HEIGHT, 0, 0, 0, 8));
    }

    /** Yatağın üstünden aşağı bakarak başlar, oyuncunun gözlerine döner. */
    public static CameraPath createBedWakeUp() {
        // Pitch 90 looks straight down from 3 blocks above. The last keyframe at 5 s matches the
        // player's own eyes.
        return new CameraPath(true,
            CameraKeyframe.relative(0, 3, 0, 0, 90, 0),
            CameraKeyframe.relative(2, 4, -3, 30, 45, 2.5f),
            CameraKeyframe.relative(0, EYE_HEIGHT, 0, 0, 0, 5));
    }

    /** Oyuncunun yanından yükselip çevresinde dönerek End adasını gösterir. */
    public static CameraPath createEndEnter(double x, double y, double z) {
        // Absolute path with keys at 0, 4, 8 and 10 s. The last 2 s climb only 5 blocks and pull
        // 10 further back.
        return new CameraPath(false,
            new CameraKeyframe(x, y + 2, z - 4, 0, 15, 0),
            new CameraKeyframe(x + 10, y + 12, z, 90, 45, 4),
            new CameraKeyframe(x, y + 25, z + 20, 180, 45, 8),
            new CameraKeyframe(x, y + 30, z + 30, 180, 30, 10));
    }

    /** Oyuncunun doğusundan batıya, batan güneşe bakarak yükselir. */
    public static CameraPath createSunset(double x, double groundY, double z) {
        // Yaw stays 90, facing -x. The negative pitch tilts upward while the camera moves from x+6
        // to x-2 over 10 s.
        return new CameraPath(false,
            new CameraKeyframe(x + 6, groundY + 2, z, 90, 0, 0),
            new CameraKeyframe(x + 3, groundY + 8, z + 4, 90, -5, 5),
            new CameraKeyframe(x - 2, groundY + 15, z, 90, -10, 10));
    }

    /** Portalın çevresinde, merkezine bakarak bir tam tur atar. */
    public static CameraPath createEndEyePlace(double cx, double cy, double cz, float durationSeconds) {
        // The fifth key at 360 degrees comes back to the first point, so the orbit closes. Keys
        // fall at 0, d/4, d/2, 3d/4 and d.
        CameraKeyframe[] orbit = new CameraKeyframe[5];
        for (int i = 0; i < orbit.length; i++) {
            // Quarter turns at radius 7, 5 blocks up; at angle a the camera faces the centre with
            // yaw 90 + a, which keeps rising so the turn never reverses.
            double a = Math.toRadians(i * 90);
            // For example, at i = 1 the camera sits at (cx, cy+5, cz+7) with yaw 180, which faces
            // -z toward the centre.
            orbit[i] = new CameraKeyframe(cx + 7 * Math.cos(a), cy + 5, cz + 7 * Math.sin(a),
                90 + i * 90, 35, durationSeconds * i / 4);
        }
        return new CameraPath(false, orbit);
    }

    /** Oyuncudan geriye ve yukarı çekilir; bakış yönünü ejderhaya çeviren LookAtProvider verir. */
    public static CameraPath createDragonDeath(double x, double y, double z) {
        // These yaw and pitch values show only while the look-at provider returns null; otherwise
        // the camera turns to its target.
        return new CameraPath(false,
            new CameraKeyframe(x, y + 3, z - 6, 0, 10, 0),
            new CameraKeyframe(x + 12, y + 15, z, 90, 20, 5),
            new CameraKeyframe(x, y + 30, z + 20, 180, 30, 10),
            new CameraKeyframe(x - 15, y + 20, z, -90, 20, 14));
    }

    /**
     * Verilen boş noktadan portala bakarak başlar, bekler, sonra oyuncuyla arasındaki yolun
     * yarısına, yükselip portala bakarak süzülür.
     */
    public static CameraPath createNetherEnter(double camX, double camY, double camZ,
                                               double portalX, double portalY, double portalZ,
                                               float yaw, float pitch,
                                               double playerX, double playerY, double playerZ) {
        // The midpoint lies halfway from the free spot to the player, 3 blocks above the player.
        double midX = (camX + playerX) / 2;
        double midY = playerY + 3;
        double midZ = (camZ + playerZ) / 2;
        // Positive pitch looks down, so a midpoint above the portal tilts toward it. For example,
        // 3 up and 3 across gives 45. Yaw keeps its starting value.
        float pitchToPortal = (float) Math.toDegrees(Math.atan2(midY - portalY,
            Math.sqrt((portalX - midX) * (portalX - midX) + (portalZ - midZ) * (portalZ - midZ))));
        // The first two keys are the same, so the camera holds still for 2.5 s, then glides to the
        // midpoint by 6 s.
        return new CameraPath(false,
            new CameraKeyframe(camX, camY, camZ, yaw, pitch, 0),
            new CameraKeyframe(camX, camY, camZ, yaw, pitch, 2.5f),
            new CameraKeyframe(midX, midY, midZ, yaw, pitchToPortal, 6));
    }

    /** Oyuncunun üstünden çana doğru süzülür, köyü yukarıdan gösterir. */
    public static CameraPath createFirstVillage(double px, double py, double pz,
                                                double bellX, double bellY, double bellZ) {
        double dx = bellX - px, dz = bellZ - pz;
        // At least 1, so a bell right at the player gives no direction rather than NaN.
        double dist = Math.max(1, Math.sqrt(dx * dx + dz * dz));
        // Yaw 0 faces +z and yaw -90 faces +x. For example, a bell due east gives -90.
        float yaw = (float) -Math.toDegrees(Math.atan2(dx, dz));
        return new CameraPath(false,
            new CameraKeyframe(px, py + 4, pz, yaw, 15, 0),
            new CameraKeyframe((px + bellX) / 2, py + 12, (pz + bellZ) / 2, yaw, 30, 5),
            new CameraKeyframe(bellX - dx / dist * 6, bellY + 8, bellZ - dz / dist * 6, yaw, 45, 10));
    }

    /** Verilen noktadan yaw yönünde kaleyi soldan sağa tarar ve ileri süzülür. */
    public static CameraPath createNetherFortress(double camX, double camY, double camZ, float yaw) {
        // Unit forward vector for the yaw: 0 gives +z, 90 gives -x. The sweep runs from yaw-30 to
        // yaw+30 while moving 6 blocks forward.
        double fx = -Math.sin(Math.toRadians(yaw)), fz = Math.cos(Math.toRadians(yaw));
        return new CameraPath(false,
            new CameraKeyframe(camX, camY, camZ, yaw - 30, 10, 0),
            new CameraKeyframe(camX, camY + 2, camZ, yaw, 15, 4),
            new CameraKeyframe(camX + fx * 6, camY + 3, camZ + fz * 6, yaw + 30, 20, 8));
    }
}
