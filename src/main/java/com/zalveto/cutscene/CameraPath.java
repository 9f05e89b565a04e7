package com.zalveto.cutscene;

/**
 * Bir sinematik için kamera yolunu tanımlar.
 * Catmull-Rom spline interpolasyonu ile yumuşak hareket sağlar.
 *
 * relative = true  → keyframe koordinatları başlangıç konumuna ve yönüne göre göreli
 * relative = false → keyframe koordinatları mutlak dünya koordinatları (start konumu yok sayılır)
 */
public class CameraPath {

    private final CameraKeyframe[] keyframes;
    private final boolean relative;

    public CameraPath(boolean relative, CameraKeyframe... keyframes) {
        // The array is kept as passed, not copied.
        this.keyframes = keyframes;
        this.relative = relative;
    }

    public boolean isRelative() {
        return relative;
    }

    public float getTotalDuration() {
        if (keyframes.length == 0) return 0;
        // Duration is the last keyframe's time, so keyframes must be in ascending time order.
        return keyframes[keyframes.length - 1].timeSeconds;
    }

    /**
     * Verilen zaman (saniye) için kamera konumunu Catmull-Rom spline ile hesaplar.
     * Döndürülen InterpolatedCamera relative ise henüz dünyaya çevrilmemiş.
     */
    public InterpolatedCamera evaluate(float t) {
        if (keyframes.length == 0) return null;
        if (keyframes.length == 1) {
            CameraKeyframe k = keyframes[0];
            return new InterpolatedCamera(k.x, k.y, k.z, k.yaw, k.pitch);
        }

        // t'yi kullanarak segmenti bul
        int i = 0;
        // Stops at length - 2 so that i + 1 is always a valid index; any t past the end stays in
        // the last segment.
        for (; i < keyframes.length - 2; i++) {
            if (keyframes[i + 1].timeSeconds > t) break;
        }

        // Endpoints are clamped and duplicated, so the first and last segments still get four
        // control points.
        CameraKeyframe k0 = keyframes[Math.max(0, i - 1)];
        CameraKeyframe k1 = keyframes[i];
        CameraKeyframe k2 = keyframes[Math.min(keyframes.length - 1, i + 1)];
        CameraKeyframe k3 = keyframes[Math.min(keyframes.length - 1, i + 2)];

        float segStart = k1.timeSeconds;
        float segEnd = k2.timeSeconds;
        // Equal segment times would divide by zero, so alpha becomes 0.
        float alpha = (segEnd == segStart) ? 0 : (t - segStart) / (segEnd - segStart);
        // Clamping keeps t before the first keyframe or after the last from extrapolating the
        // spline.
        alpha = Math.max(0f, Math.min(1f, alpha));

        // Sinematik ease eğrisi uygula (başta ve sonda yavaş, ortada hızlı)
        alpha = smoothstep(alpha);

        double x = catmullRom(k0.x, k1.x, k2.x, k3.x, alpha);
        double y = catmullRom(k0.y, k1.y, k2.y, k3.y, alpha);
        double z = catmullRom(k0.z, k1.z, k2.z, k3.z, alpha);
        // Yaw and pitch blend only between k1 and k2; only position uses the spline.
        float yaw = lerpAngle(k1.yaw, k2.yaw, alpha);
        float pitch = lerp(k1.pitch, k2.pitch, alpha);

        return new InterpolatedCamera(x, y, z, yaw, pitch);
    }

    // ── Matematik yardımcıları ──────────────────────────────────────────────

    private double catmullRom(double p0, double p1, double p2, double p3, float t) {
        // Uniform Catmull-Rom: t = 0 returns p1 and t = 1 returns p2, so the path passes through
        // every keyframe.
        return 0.5 * ((2.0 * p1)
                + (-p0 + p2) * t
                + (2.0 * p0 - 5.0 * p1 + 4.0 * p2 - p3) * t * t
                + (-p0 + 3.0 * p1 - 3.0 * p2 + p3) * t * t * t);
    }

    private float smoothstep(float t) {
        // Smoothstep: 0 maps to 0, 0.5 to 0.5, 1 to 1, with zero slope at both ends.
        return t * t * (3.0f - 2.0f * t);
    }

    private float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    private float lerpAngle(float a, float b, float t) {
        float diff = b - a;
        while (diff > 180f) diff -= 360f;
        while (diff < -180f) diff += 360f;
        // Takes the short way round: from 170 to -170 it crosses 180, moving 20 degrees.
        return a + diff * t;
    }

    /** Hesaplanan anlık kamera pozisyonu. */
    public static class InterpolatedCamera {
        public final double x, y, z;
        public final float yaw, pitch;

        public InterpolatedCamera(double x, double y, double z, float yaw, float pitch) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }
}
