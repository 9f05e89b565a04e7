package com.zalveto.cinecam;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Sinematograf kamera servisi.
 *
 * Konum stratejisi:
 *   - Kamera, oyuncunun tam üstünde biyoma göre seçilen bir yükseklikte konumlanır.
 *   - Kamera hedefe yumuşakça kayar ve oyuncuya doğru bakar.
 *   - Oyuncu çok uzaklaşırsa veya görüşte engel varsa yeni hedef hesaplanır.
 *
 * Tavan algılama: oyuncunun 25 blok üzerinde opak blok varsa kapat.
 * Yakında saldırgan mob varsa otomatik kapat.
 */
public class CinematicCamera {

    // ── Durum ─────────────────────────────────────────────────────────────────
    private static boolean active = false;
    /**
     * Null until the first enable; disable skips restoring the view mode while it is still null.
     */
    private static CameraType prevCameraType = null;

    // ── Animasyonlu kamera pozisyonu ──────────────────────────────────────────
    private static double camX, camY, camZ;
    // Ease hedef
    private static double targetX, targetY, targetZ;
    /**
     * False forces calculateTarget on the next tick; enable clears it so each activation picks a
     * fresh spot.
     */
    private static boolean targetSet = false;

    // ── Oyuncu hareket geçmişi ────────────────────────────────────────────────
    private static double lastPlayerX, lastPlayerZ;

    // ── Ease hızı (çok yumuşak geçiş) ────────────────────────────────────────
    private static final float SMOOTH_POS = 0.018f;

    // ── Kamera yönelim (smooth) ───────────────────────────────────────────────
    private static float currentYaw   = 0f;
    private static float currentPitch = 50f;
    private static final float SMOOTH_ROT = 0.08f;

    // ── Override durumu ─────────────────────────────────────────────────────
    public static boolean overrideActive = false;
    /**
     * Written every active tick for the renderer to read; disable clears overrideActive so a stale
     * pose is not used.
     */
    public static double  overrideCamX, overrideCamY, overrideCamZ;
    public static float   overrideYaw, overridePitch;

    // ── Getter'lar ────────────────────────────────────────────────────────────

    public static boolean isActive() { return active; }

    // ── Aç/kapat ──────────────────────────────────────────────────────────────

    public static void toggle(Minecraft mc) {
        if (active) disable(mc); else enable(mc);
    }

    public static void enable(Minecraft mc) {
        // Repeated enable calls would overwrite prevCameraType with THIRD_PERSON_BACK and lose the
        // player's own view mode.
        if (active) return;
        active = true;
        targetSet = false;
        prevCameraType = mc.f_91066_.m_92176_();
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
    }

    public static void disable(Minecraft mc) {
        if (!active) return;
        active = false;
        overrideActive = false;
        if (prevCameraType != null) {
            mc.f_91066_.m_92157_(prevCameraType);
        }
    }

    // ── Tick ──────────────────────────────────────────────────────────────────

    public static void tick(Minecraft mc) {
        if (!active) return;
        // Leaving the world or losing the player ends the mode instead of reading null level data
        // below.
        if (mc.f_91074_ == null || mc.f_91073_ == null) { disable(mc); return; }

        LocalPlayer player = mc.f_91074_;

        // Otomatik kapatma
        if (shouldAutoDisable(mc, player)) { disable(mc); return; }
        // Under a roof the overhead camera would sit inside or above blocks, so the mode switches
        // off.
        if (hasOpaqueRoof(mc, player)) { disable(mc); return; }

        // Her zaman 3. şahıs ARKA (kendini görebilsin)
        if (mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }

        Vec3 pos = player.m_20182_();

        // ── Kamera hedefini güncelle ──────────────────────────────────────────
        boolean needsNewTarget = !targetSet;

        // Oyuncu son hedeften bu yana büyük mesafe kat etti mi?
        if (targetSet) {
            // Horizontal distance only; jumping or falling never triggers a retarget.
            double moved = Math.sqrt(
                Math.pow(pos.f_82479_ - lastPlayerX, 2) +
                Math.pow(pos.f_82481_ - lastPlayerZ, 2)
            );
            // Retarget after 40 blocks of travel; smaller moves are left to the camera following
            // the player at its current target.
            if (moved > 40.0) needsNewTarget = true;
        }

        // Blok arası engel varsa yeni hedef hesapla
        if (targetSet && hasBlockBetween(mc, pos)) {
            needsNewTarget = true;
        }

        if (needsNewTarget) {
            double[] t = calculateTarget(mc, player, pos);
            targetX = t[0]; targetY = t[1]; targetZ = t[2];
            targetSet = true;
            lastPlayerX = pos.f_82479_; lastPlayerZ = pos.f_82481_;
            // An all-zero camera counts as never placed, so the first target snaps in rather than
            // easing from world origin. A real position at exactly 0,0,0 would snap as well.
            if (camX == 0 && camY == 0 && camZ == 0) {
                camX = targetX; camY = targetY; camZ = targetZ;
            }
        }

        // ── Kamerayı ease ederek hedefe taşı ────────────────────────────────
        camX += (targetX - camX) * SMOOTH_POS;
        // At 0.018 per tick the camera covers about 1.8% of the gap each tick; a 20-block gap
        // shrinks to half in roughly 38 ticks.
        camY += (targetY - camY) * SMOOTH_POS;
        camZ += (targetZ - camZ) * SMOOTH_POS;

        // ── Kamera → oyuncu yönü hesapla ─────────────────────────────────────
        double dx = pos.f_82479_ - camX;
        // Aims one block above the feet so the camera points at the body rather than the ground.
        double dy = (pos.f_82480_ + 1.0) - camY;
        double dz = pos.f_82481_ - camZ;
        double hd = Math.sqrt(dx*dx + dz*dz);

        // Minecraft yaw convention: 0 faces +Z, so atan2(dx, dz) is negated. Example: dx = 1, dz =
        // 0 gives -90.
        float targetYaw   = (float) -Math.toDegrees(Math.atan2(dx, dz));
        float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, hd));

        // Normalize yaw farkı
        float yawDiff = targetYaw - currentYaw;
        while (yawDiff > 180) yawDiff -= 360;
        while (yawDiff < -180) yawDiff += 360;

        // yawDiff is wrapped to [-180, 180] first, so going from 170 to -170 turns 20 degrees, not
        // 340.
        currentYaw   += yawDiff * SMOOTH_ROT;
        currentPitch += (targetPitch - currentPitch) * SMOOTH_ROT;

        overrideActive = true;
        overrideCamX = camX; overrideCamY = camY; overrideCamZ = camZ;
        overrideYaw = currentYaw; overridePitch = currentPitch;
    }

    // ── Kamera hedef hesaplama ────────────────────────────────────────────────

    /**
     * Terrain-aware kamera hedef pozisyonu.
     * Biyoma göre ideal yüksekliği seçer; üstte blok varsa tavanın altında kalır.
     */
    private static double[] calculateTarget(Minecraft mc, LocalPlayer player, Vec3 pos) {
        BlockPos bp = player.m_20183_();

        // Biyom bazlı mesafe (ideal)
        Holder<Biome> biome = mc.f_91073_.m_204166_(bp);
        double minH, maxH;
        if (biome.m_203656_(BiomeTags.f_207603_) || biome.m_203656_(BiomeTags.f_207605_) ||
            biome.m_203656_(BiomeTags.f_207604_)) {
            // Tag checks run in order; a biome matching the first group gets 30-40 even if it also
            // matches the later tag.
            minH = 30; maxH = 40;
        } else if (biome.m_203656_(BiomeTags.f_207606_)) {
            minH = 15; maxH = 20;
        } else {
            minH = 20; maxH = 28;
        }

        // Midpoint of the range, e.g. 20 and 28 give a 24-block offset.
        double idealOffset = (minH + maxH) / 2.0;
        double idealY = pos.f_82480_ + idealOffset;

        // Tavan engeli kontrolü: oyuncunun üstünde kapalı yer var mı?
        double ceilingY = idealY;
        // Scans 5 blocks past the ideal offset, so a ceiling just above the ideal height still
        // lowers the camera.
        for (int dy = 1; dy <= (int) idealOffset + 5; dy++) {
            BlockPos check = bp.m_6630_(dy);
            BlockState bs = mc.f_91073_.m_8055_(check);
            if (!bs.m_60795_() && !bs.m_60713_(Blocks.f_50626_) && !bs.m_60713_(Blocks.f_50627_)) {
                // The first block that is not air, void air or cave air counts as the ceiling.
                // Example: a hit at dy = 10 from feet Y 64 gives a camera Y of 72.5.
                ceilingY = bp.m_123342_() + dy - 1.5; // Tavanın 1.5 blok altı
                break;
            }
        }

        // Hedef Y: ideal ile tavan arasından küçük olanı seç
        double finalY = Math.min(idealY, ceilingY);

        // Kamera Y'deki bloğu kontrol et
        BlockPos camBlock = new BlockPos((int)Math.floor(pos.f_82479_), (int)Math.floor(finalY), (int)Math.floor(pos.f_82481_));
        // Drops one block if the target block is solid; only one step is tried, so a thicker solid
        // layer can still contain the camera.
        if (mc.f_91073_.m_8055_(camBlock).m_280296_()) {
            finalY -= 1.0; // bir blok aşağı in
        }

        return new double[]{ pos.f_82479_, finalY, pos.f_82481_ };
    }

    /**
     * Kamera ile oyuncu arasında opak blok var mı?
     */
    private static boolean hasBlockBetween(Minecraft mc, Vec3 playerPos) {
        Vec3 cam = new Vec3(camX, camY, camZ);
        Vec3 target = playerPos.m_82520_(0, 1, 0);
        // Samples only 20%-80% of the line, skipping blocks right at the camera and around the
        // player's head.
        for (int i = 2; i <= 8; i++) {
            float t = i / 10f;
            BlockPos bp = new BlockPos(
                (int)Math.floor(cam.f_82479_ + (target.f_82479_ - cam.f_82479_) * t),
                (int)Math.floor(cam.f_82480_ + (target.f_82480_ - cam.f_82480_) * t),
                (int)Math.floor(cam.f_82481_ + (target.f_82481_ - cam.f_82481_) * t)
            );
            if (mc.f_91073_.m_8055_(bp).m_280296_()) return true;
        }
        return false;
    }

    /**
     * Oyuncunun 25 blok yukarsında herhangi bir opak blok var mı?
     * (Mağara, yeraltı, kapalı alan algılama)
     */
    private static boolean hasOpaqueRoof(Minecraft mc, LocalPlayer player) {
        // Only up to 25 blocks; any higher roof does not disable the camera.
        BlockPos bp = player.m_20183_();
        for (int dy = 1; dy <= 25; dy++) {
            BlockPos check = bp.m_6630_(dy);
            BlockState bs = mc.f_91073_.m_8055_(check);
            if (!bs.m_60795_()) {
                Block block = bs.m_60734_();
                // Blocks in this list, and any block whose description ID contains "glass" or
                // "leaves", never count as a roof, so canopies and windows keep the camera active.
                if (block == Blocks.f_50050_ || block == Blocks.f_50051_ ||
                    block == Blocks.f_50052_ || block == Blocks.f_50053_ ||
                    block == Blocks.f_50054_ || block == Blocks.f_50055_ ||
                    block == Blocks.f_152470_ || block == Blocks.f_152471_ ||
                    block == Blocks.f_220838_ || block == Blocks.f_271115_ ||
                    block == Blocks.f_50058_ || block == Blocks.f_152498_ ||
                    block.m_7705_().contains("glass") ||
                    block.m_7705_().contains("leaves")) continue;
                if (bs.m_280296_()) return true;
            }
        }
        return false;
    }

    // ── Otomatik kapatma kosulları ────────────────────────────────────────────

    private static boolean shouldAutoDisable(Minecraft mc, LocalPlayer player) {
        // 32 blok içinde oyuncuyu hedef almış bir mob var mı?
        AABB wideBox = player.m_20191_().m_82377_(32, 16, 32);
        // Boxes are inflated 32/16/32 around the player's bounding box. A mob in the 32-block box
        // targeting the player ends the mode.
        for (Mob m : mc.f_91073_.m_45976_(Mob.class, wideBox)) {
            if (m.m_5448_() != null && m.m_5448_().equals(player)) return true;
        }
        // Oyuncuya çok yakın hostile moblar
        AABB nearBox = player.m_20191_().m_82377_(15, 8, 15);
        for (Mob m : mc.f_91073_.m_45976_(Mob.class, nearBox)) {
            // Any hostile-flagged mob in the 15/8/15 box ends the mode, whether or not it targets
            // the player.
            if (m.m_5912_()) return true;
        }
        return false;
    }
}
