package com.zalveto.cutscene;

/**
 * Tek bir kamera yolu noktası. Keyframe'ler arası Catmull-Rom spline interpolasyonu uygulanır.
 */
public class CameraKeyframe {

    /**
     * Absolute world coordinates, or offsets when the path is relative; the keyframe does not know
     * which.
     */
    public final double x, y, z;
    public final float yaw;
    public final float pitch;
    /**
     * Time from path start. Paths assume these ascend, and the last one sets the total duration.
     */
    public final float timeSeconds;

    public CameraKeyframe(double x, double y, double z, float yaw, float pitch, float timeSeconds) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.timeSeconds = timeSeconds;
    }

    /** Göreli offset keyframe'i (oyuncuya göre). */
    public static CameraKeyframe relative(double dx, double dy, double dz, float yaw, float pitch, float timeSeconds) {
        // Stores offsets unchanged; only CameraPath's relative flag makes them player-relative.
        return new CameraKeyframe(dx, dy, dz, yaw, pitch, timeSeconds);
    }
}
