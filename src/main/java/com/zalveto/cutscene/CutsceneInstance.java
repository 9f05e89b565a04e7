package com.zalveto.cutscene;

import net.minecraft.world.phys.Vec3;

/**
 * Aktif bir sinematik oturumunu temsil eder.
 * Her tick'te süreyi takip eder ve mevcut kamera pozisyonunu hesaplar.
 */
public class CutsceneInstance {

    public final CutsceneType type;
    private final CameraPath path;
    private final double originX, originY, originZ;
    private final float originYaw;

    private float elapsedSeconds = 0;
    private boolean finished = false;

    // Fade efekti (başlangıç ve bitiş için)
    private float fadeAlpha = 1.0f; // 0 = görünmiyor, 1 = tam görünür
    /**
     * Fade times in seconds of elapsed cutscene time, set against the path duration.
     */
    private static final float FADE_IN_DURATION = 0.8f;
    private static final float FADE_OUT_DURATION = 0.6f;

    // Skip: başlangıçtan 1.5s sonra skip edilebilir
    private static final float MIN_SKIP_DELAY = 1.5f;

    /** Göz yerleştirme durumu */
    public int eyesPlaced = 0;
    /**
     * Eye placement state is public and not used by tick; callers manage it.
     */
    public int totalEyesNeeded = 12;
    public boolean waitingForMoreEyes = false;

    // Kameranın bakacağı dinamik hedef
    private LookAtProvider lookAtProvider = null;

    public CutsceneInstance(CutsceneType type, CameraPath path, Vec3 origin, float originYaw) {
        this.type = type;
        this.path = path;
        this.originX = origin.f_82479_;
        this.originY = origin.f_82480_;
        this.originZ = origin.f_82481_;
        this.originYaw = originYaw;
    }

    /** Kameranın belirli bir hedefe bakması için. */
    public void setLookAtProvider(LookAtProvider provider) {
        this.lookAtProvider = provider;
    }

    /** Her tick'te çağrılır. @param deltaTime saniye cinsinden geçen süre */
    public void tick(float deltaTime) {
        if (finished) return;

        elapsedSeconds += deltaTime;
        float total = path.getTotalDuration();

        // Fade-in
        if (elapsedSeconds < FADE_IN_DURATION) {
            // Fade-in takes priority: for paths shorter than 1.4s the fade-out window overlaps and
            // fade-in wins there.
            fadeAlpha = 1.0f - (elapsedSeconds / FADE_IN_DURATION);
        }
        // Fade-out
        else if (elapsedSeconds >= total - FADE_OUT_DURATION && elapsedSeconds < total) {
            // Rises linearly from 0 to 1 over the final 0.6s, e.g. 0.3s into that window gives
            // 0.5.
            float t = (elapsedSeconds - (total - FADE_OUT_DURATION)) / FADE_OUT_DURATION;
            fadeAlpha = Math.min(1f, t);
        } else {
            fadeAlpha = 0f;
        }

        // Ends once elapsed reaches the duration; a zero-duration or empty path finishes on the
        // first tick.
        if (elapsedSeconds >= total) {
            finished = true;
            fadeAlpha = 0f;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void skip() {
        // Skips before 1.5s are ignored rather than queued.
        if (elapsedSeconds < MIN_SKIP_DELAY) return;
        // Fade out başlar, oturum sonlandırılır
        float skipTo = path.getTotalDuration() - FADE_OUT_DURATION;
        if (elapsedSeconds < skipTo) {
            // Jumps only forward into the fade-out window; a skip already inside it changes
            // nothing.
            elapsedSeconds = skipTo;
        }
    }

    /**
     * Mevcut anlık kamera pozisyonunu dünya koordinatlarında döndürür.
     * Relative path'ler başlangıç konumu ve yönü ile çözümlenir.
     */
    public CameraPath.InterpolatedCamera getCurrentCamera() {
        CameraPath.InterpolatedCamera cam = path.evaluate(elapsedSeconds);
        // Null only for a path with no keyframes.
        if (cam == null) return null;

        double wx, wy, wz;
        float wyaw, wpitch;

        if (path.isRelative()) {
            // originYaw radyan cinsine çevir
            double rad = Math.toRadians(originYaw);
            // Göreli offset'i dünya koordinatına döndür
            wx = originX + cam.x * Math.cos(rad) - cam.z * Math.sin(rad);
            wy = originY + cam.y;
            wz = originZ + cam.x * Math.sin(rad) + cam.z * Math.cos(rad);
            // Relative yaw adds to the origin yaw; pitch is not rotated.
            wyaw = originYaw + cam.yaw;
            wpitch = cam.pitch;
        } else {
            wx = cam.x;
            wy = cam.y;
            wz = cam.z;
            wyaw = cam.yaw;
            wpitch = cam.pitch;
        }

        // LookAtProvider varsa kamerayı dinamik olarak o noktaya çevir
        if (lookAtProvider != null) {
            Vec3 target = lookAtProvider.getTarget();
            if (target != null) {
                double dx = target.f_82479_ - wx;
                double dy = target.f_82480_ - wy;
                double dz = target.f_82481_ - wz;
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Yaw: +Z ekseni referanslı hesaplama
                wyaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
                // Negated so a target above gives negative pitch, which looks up in Minecraft.
                wpitch = (float) -Math.toDegrees(Math.atan2(dy, dist));
            }
        }

        return new CameraPath.InterpolatedCamera(wx, wy, wz, wyaw, wpitch);
    }

    public float getFadeAlpha() {
        // Clamped to [0, 1] for renderers.
        return Math.max(0f, Math.min(1f, fadeAlpha));
    }

    public float getElapsed() {
        return elapsedSeconds;
    }

    public float getDuration() {
        return path.getTotalDuration();
    }

    /** Dinamik kamera hedefi sağlayıcısı. */
    public interface LookAtProvider {
        /** Kameranın nereye bakması gerektiğini döndürür. Null dönerse yolun yönelimi kullanılır. */
        Vec3 getTarget();
    }
}
