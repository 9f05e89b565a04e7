/*
 * Watches the client player and level once per tick and starts cutscenes through CutsceneManager
 * when a condition is met. tick is the only entry point. It stops when the player or level is
 * null. While a cutscene plays it only records the m_5803_ state, and it does nothing unless the
 * CUTSCENES_ENABLED gamerule is on; otherwise it runs the checks in a fixed order. All state lives
 * in static fields that init resets. Several checks compare a reading with the one kept from the
 * previous tick, so they fire on a change rather than on every tick. Setting the public
 * dragonDeathTriggered flag makes the next full tick play the dragon death cutscene once.
 */
package com.zalveto.event;

import com.zalveto.cutscene.CameraPath;
import com.zalveto.cutscene.CutsceneInstance;
import com.zalveto.cutscene.CutsceneLibrary;
import com.zalveto.cutscene.CutsceneManager;
import com.zalveto.cutscene.CutsceneType;
import com.zalveto.gamerule.CinematicGamerules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EventTracker {

    private static boolean firstJoinDone = false;
    private static boolean firstSunsetDone = false;
    /**
     * Null until the first full tick after init; checkFirstJoin relies on this to detect that
     * first tick.
     */
    private static ResourceKey<Level> lastDimension = null;
    /**
     * Wall-clock time in milliseconds before which another dimension change is ignored.
     */
    private static long dimCooldown = 0;

    /**
     * The sunset window covers day ticks 12500 up to but not including 12600.
     */
    private static final float SUNSET_START_TICK = 12500.0f;
    /**
     * Starts at -1, outside the window, so a player whose first reading already falls inside the
     * window still gets the sunset cutscene.
     */
    private static float lastTimeOfDay = -1.0f;
    private static boolean wasInBed = false;

    private static BlockPos knownPortalCenter = null;
    private static int lastEyeCount = 0;
    private static boolean portalCutsceneActive = false;
    private static boolean waitingForSkyInEnd = false;

    private static boolean firstVillageDone = false;
    private static boolean firstFortressDone = false;

    /**
     * Consumed and cleared by checkDragonDeath, so each time it is raised yields exactly one
     * cutscene.
     */
    public static boolean dragonDeathTriggered = false;

    /**
     * Read through the look-at lambda built in checkDragonDeath, which reads these fields on each
     * call, so values written after the cutscene starts are still used.
     */
    public static double dragonLastX = 0, dragonLastY = 0, dragonLastZ = 0;
    public static boolean dragonPositionKnown = false;
    public static boolean dragonDeathAnimStarted = false;
    public static double dragonDeathAnimX = 0, dragonDeathAnimY = 0, dragonDeathAnimZ = 0;

    /**
     * The dragonLast and dragonDeathAnim coordinates are left as they are; clearing their two
     * flags makes the look-at lambda ignore them.
     */
    public static void init() {
        firstJoinDone = false;
        firstSunsetDone = false;
        lastDimension = null;
        dimCooldown = 0;
        lastTimeOfDay = -1.0f;
        wasInBed = false;
        knownPortalCenter = null;
        lastEyeCount = 0;
        portalCutsceneActive = false;
        waitingForSkyInEnd = false;
        dragonDeathTriggered = false;
        firstVillageDone = false;
        firstFortressDone = false;
        dragonPositionKnown = false;
        dragonDeathAnimStarted = false;
        EndPortalCutsceneHandler.reset();
    }

    public static void tick(Minecraft mc) {
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        if (CutsceneManager.isCutsceneActive()) {
            // Kept current even during cutscenes, so leaving the bed while one plays does not
            // start a wake-up cutscene once it ends.
            wasInBed = mc.f_91074_.m_5803_();
            return;
        }

        if (!mc.f_91073_.m_46469_().m_46207_(CinematicGamerules.CUTSCENES_ENABLED)) return;

        LocalPlayer player = mc.f_91074_;
        // checkFirstJoin must run before checkDimensionChange, which sets lastDimension; in the
        // reverse order the first-join cutscene could never start.
        checkFirstJoin(mc, player);
        checkDimensionChange(mc, player);
        checkEndSkyVisible(mc, player);
        checkSunset(mc, player);
        checkBedWakeup(mc, player);
        checkEndPortal(mc, player);
        checkDragonDeath(mc, player);
        checkFirstVillage(mc, player);
        checkNetherFortress(mc, player);
    }

    /**
     * Fires once per init, on the first tick that reaches the checks, and records the dimension so
     * checkDimensionChange sees no change on that same tick.
     */
    private static void checkFirstJoin(Minecraft mc, LocalPlayer player) {
        if (firstJoinDone) return;
        if (lastDimension != null) return;
        firstJoinDone = true;
        lastDimension = mc.f_91073_.m_46472_();
        CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.FIRST_WORLD_JOIN, CutsceneLibrary.createFirstWorldJoin(), player.m_20182_(), player.m_146908_()));
    }

    private static void checkDimensionChange(Minecraft mc, LocalPlayer player) {
        ResourceKey<Level> current = mc.f_91073_.m_46472_();
        long now = System.currentTimeMillis();
        if (lastDimension != null && !lastDimension.equals(current) && now > dimCooldown) {
            dimCooldown = now + 1000;
            // Entering Level.f_46430_ only arms waitingForSkyInEnd for the next check; entering
            // Level.f_46429_ plays its cutscene immediately.
            if (current.equals(Level.f_46430_)) {
                waitingForSkyInEnd = true;
            } else if (current.equals(Level.f_46429_)) {
                triggerNetherCutscene(mc, player);
            }
        }
        lastDimension = current;
    }

    private static void checkEndSkyVisible(Minecraft mc, LocalPlayer player) {
        if (!waitingForSkyInEnd) return;
        // Leaving that level before the condition holds drops the pending cutscene entirely.
        if (!mc.f_91073_.m_46472_().equals(Level.f_46430_)) { waitingForSkyInEnd = false; return; }

        boolean skyVisible = false;
        // Above Y 48 the test passes outright; lower down, each of the 10 blocks straight above
        // the player's block must pass m_60795_.
        if (player.m_20186_() > 48) {
            skyVisible = true;
        } else {
            BlockPos pos = player.m_20183_();
            skyVisible = true;
            for (int i = 1; i <= 10; i++) {
                if (!mc.f_91073_.m_8055_(pos.m_6630_(i)).m_60795_()) {
                    skyVisible = false;
                    break;
                }
            }
        }

        if (skyVisible) {
            waitingForSkyInEnd = false;
            Vec3 pos = player.m_20182_();
            CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.END_ENTER,
                CutsceneLibrary.createEndEnter(pos.f_82479_, pos.f_82480_, pos.f_82481_), pos, player.m_146908_()), false);
        }
    }

    private static void checkSunset(Minecraft mc, LocalPlayer player) {
        if (!mc.f_91073_.m_46472_().equals(Level.f_46428_)) return;
        // Example: a reading of 36550 gives 12550, which is inside the window; the next tick reads
        // 12551, which is also inside, so nothing fires again.
        float time = mc.f_91073_.m_46468_() % 24000;
        // Only the tick that enters the window fires, because wasSunset is true for every later
        // tick inside it.
        boolean isSunset = time >= SUNSET_START_TICK && time < SUNSET_START_TICK + 100;
        boolean wasSunset = lastTimeOfDay >= SUNSET_START_TICK && lastTimeOfDay < SUNSET_START_TICK + 100;
        if (isSunset && !wasSunset) {
            // With SUNSET_EVERY_DAY off, only the first sunset after init plays.
            boolean everyDay = mc.f_91073_.m_46469_().m_46207_(CinematicGamerules.SUNSET_EVERY_DAY);
            if (everyDay || !firstSunsetDone) {
                firstSunsetDone = true;
                double groundY = findGroundY(mc, player);
                CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.FIRST_SUNSET,
                    CutsceneLibrary.createSunset(player.m_20185_(), groundY, player.m_20189_()), player.m_20182_(), player.m_146908_()));
            }
        }
        // Updated only in Level.f_46428_, so time spent in other levels leaves the last reading
        // from there.
        lastTimeOfDay = time;
    }

    /**
     * Checks 21 blocks, from the player's own block down to 20 below, and returns the top face of
     * the first block that fails both m_60795_ and m_278721_. Example: player block at Y 70 with a
     * match at 68 gives 69.0. With no match, it falls back to the player's own Y.
     */
    private static double findGroundY(Minecraft mc, LocalPlayer player) {
        BlockPos pos = player.m_20183_();
        for (int dy = 0; dy >= -20; dy--) {
            BlockPos check = pos.m_7918_(0, dy, 0);
            if (!mc.f_91073_.m_8055_(check).m_60795_() && !mc.f_91073_.m_8055_(check).m_278721_()) {
                return check.m_123342_() + 1.0;
            }
        }
        return player.m_20186_();
    }

    private static void checkBedWakeup(Minecraft mc, LocalPlayer player) {
        if (!mc.f_91073_.m_46469_().m_46207_(CinematicGamerules.BED_WAKEUP_CUTSCENE)) return;
        boolean inBed = player.m_5803_();
        // Fires on the tick m_5803_ turns from true to false.
        if (wasInBed && !inBed) {
            CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.BED_WAKE_UP, CutsceneLibrary.createBedWakeUp(), player.m_20182_(), player.m_146908_()));
        }
        wasInBed = inBed;
    }

    private static void checkEndPortal(Minecraft mc, LocalPlayer player) {
        if (!mc.f_91073_.m_46472_().equals(Level.f_46428_)) return;

        boolean hasEyeAnywhere = false;
        // Checks every inventory slot, not only the hands.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() == Items.f_42545_) {
                hasEyeAnywhere = true;
                break;
            }
        }

        // The portal cutscene counts as active until it has ended; a later one then starts afresh.
        if (portalCutsceneActive && !CutsceneManager.isCutsceneActive()) {
            portalCutsceneActive = false;
            knownPortalCenter = null;
        }

        // Without the item and without a running portal cutscene, the portal scan is skipped.
        if (!hasEyeAnywhere && !portalCutsceneActive) return;

        // Searches within 8 blocks horizontally and 3 vertically of the player's block.
        BlockPos center = findPortalCenter(mc, player.m_20183_(), 8);
        if (center == null) return;

        int eyes = countEyes(mc, center);
        // Only an increase counts: a portal first seen sets the count it is measured against, so
        // frames already filled before the player arrived do not trigger.
        if (!center.equals(knownPortalCenter)) {
            knownPortalCenter = center;
            lastEyeCount = eyes;
        }
        if (eyes > lastEyeCount) {
            if (!portalCutsceneActive) {
                portalCutsceneActive = true;
                // The camera target is the centre of the middle block column; X and Z are offset
                // by 0.5.
                CameraPath path = CutsceneLibrary.createEndEyePlace(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5, 25.0f);
                CutsceneInstance cut = new CutsceneInstance(CutsceneType.END_EYE_PLACE, path, player.m_20182_(), player.m_146908_());
                cut.eyesPlaced = eyes;
                // The required eye total is fixed at 12 regardless of how many frames were found.
                cut.totalEyesNeeded = 12;
                CutsceneManager.playCutscene(cut);
                EndPortalCutsceneHandler.onEyePlaced(mc, center, eyes);
            } else {
                EndPortalCutsceneHandler.onEyePlaced(mc, center, eyes);
            }
            // Raised only on an increase, so a drop in the count leaves the higher value as the
            // reference.
            lastEyeCount = eyes;
        }

        if (portalCutsceneActive && CutsceneManager.isCutsceneActive()) {
            CutsceneInstance active = CutsceneManager.getActiveCutscene();
            if (active != null && active.type == CutsceneType.END_EYE_PLACE) {
                // If neither hand holds the item, the running END_EYE_PLACE cutscene is flagged as
                // waiting for more eyes.
                boolean stillHolding = player.m_21205_().m_41720_() == Items.f_42545_ || player.m_21206_().m_41720_() == Items.f_42545_;
                if (!stillHolding) {
                    active.waitingForMoreEyes = true;
                }
            }
        }
    }

    private static void checkDragonDeath(Minecraft mc, LocalPlayer player) {
        // Returns at once unless the flag is set; it is cleared before building the cutscene, so
        // it fires only once.
        if (!dragonDeathTriggered) return;
        dragonDeathTriggered = false;
        Vec3 pos = player.m_20182_();
        CutsceneInstance cut = new CutsceneInstance(CutsceneType.ENDER_DRAGON_DEATH,
            CutsceneLibrary.createDragonDeath(pos.f_82479_, pos.f_82480_, pos.f_82481_), pos, player.m_146908_());
        // Looks where the death animation started, else where the dragon was last seen, else
        // along the path.
        cut.setLookAtProvider(() -> dragonDeathAnimStarted ? new Vec3(dragonDeathAnimX, dragonDeathAnimY, dragonDeathAnimZ)
            : dragonPositionKnown ? new Vec3(dragonLastX, dragonLastY, dragonLastZ) : null);
        CutsceneManager.playCutscene(cut, false);
    }

    private static void triggerNetherCutscene(Minecraft mc, LocalPlayer player) {
        Vec3 pos = player.m_20182_();
        double portalX = pos.f_82479_;
        // The portal point is taken as one block above the player's feet where the player arrived.
        double portalY = pos.f_82480_ + 1.0;
        double portalZ = pos.f_82481_;

        // Each row is horizontal X, horizontal Z and height above the portal point: 8 compass and
        // diagonal directions, at heights 1 and 4. The camera sits 5 blocks out along each
        // direction. Example: row 0 places it at X, Y+2, Z+5.
        double[][] dirs = {
            {0.0, 1.0, 1.0}, {0.0, -1.0, 1.0}, {1.0, 0.0, 1.0}, {-1.0, 0.0, 1.0},
            {0.707, 0.707, 1.0}, {-0.707, 0.707, 1.0}, {0.707, -0.707, 1.0}, {-0.707, -0.707, 1.0},
            {0.0, 1.0, 4.0}, {0.0, -1.0, 4.0}, {1.0, 0.0, 4.0}, {-1.0, 0.0, 4.0},
            {0.707, 0.707, 4.0}, {-0.707, 0.707, 4.0}, {0.707, -0.707, 4.0}, {-0.707, -0.707, 4.0}
        };

        int bestScore = -1;
        int bestIdx = -1;

        for (int i = 0; i < dirs.length; i++) {
            double nx = dirs[i][0];
            double nz = dirs[i][1];
            double offY = dirs[i][2];
            double camX = portalX + nx * 5.0;
            double camY = portalY + offY;
            double camZ = portalZ + nz * 5.0;

            BlockPos camBlock = new BlockPos((int)Math.floor(camX), (int)Math.floor(camY), (int)Math.floor(camZ));
            // Candidates inside a solid block are skipped; among the rest the most open 3x3x3
            // neighbourhood wins (up to 27 air blocks), and ties keep the earlier direction.
            if (!mc.f_91073_.m_8055_(camBlock).m_280296_()) {
                int airCount = 0;
                for (int ddx = -1; ddx <= 1; ddx++) {
                    for (int ddy = -1; ddy <= 1; ddy++) {
                        for (int ddz = -1; ddz <= 1; ddz++) {
                            if (mc.f_91073_.m_8055_(camBlock.m_7918_(ddx, ddy, ddz)).m_60795_()) {
                                airCount++;
                            }
                        }
                    }
                }
                if (airCount > bestScore) {
                    bestScore = airCount;
                    bestIdx = i;
                }
            }
        }

        // If every candidate block fails m_280296_, no cutscene plays, and since lastDimension is
        // already updated it is not retried.
        if (bestIdx == -1) return;

        double nx = dirs[bestIdx][0];
        double nz = dirs[bestIdx][1];
        double offY = dirs[bestIdx][2];

        double camX = portalX + nx * 5.0;
        double camY = portalY + offY;
        double camZ = portalZ + nz * 5.0;

        double dxToPortal = portalX - camX;
        double dyToPortal = portalY - camY;
        double dzToPortal = portalZ - camZ;
        double horizDist = Math.sqrt(dxToPortal * dxToPortal + dzToPortal * dzToPortal);
        // Yaw and pitch aim the camera back at the portal point. Example for row 0: dx 0, dz -5
        // gives yaw -180; dy -1 over a horizontal distance of 5 gives pitch about 11.3.
        float yaw = (float)(-Math.toDegrees(Math.atan2(dxToPortal, dzToPortal)));
        float pitch = (float)(-Math.toDegrees(Math.atan2(dyToPortal, horizDist)));

        CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.NETHER_ENTER,
            CutsceneLibrary.createNetherEnter(camX, camY, camZ, portalX, portalY, portalZ, yaw, pitch, pos.f_82479_, pos.f_82480_, pos.f_82481_), pos, player.m_146908_()), false);
    }

    /**
     * Collects every Blocks.f_50258_ block within the box and takes the midpoint of their X and Z
     * bounds. fy is the Y of the last match found. Fewer than 4 matches gives null. Matches from
     * separate groups in range are merged into one box.
     */
    private static BlockPos findPortalCenter(Minecraft mc, BlockPos near, int radius) {
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        int fy = -1, count = 0;
        for (BlockPos p : BlockPos.m_121940_(near.m_7918_(-radius, -3, -radius), near.m_7918_(radius, 3, radius))) {
            if (mc.f_91073_.m_8055_(p).m_60713_(Blocks.f_50258_)) {
                if (p.m_123341_() < minX) minX = p.m_123341_();
                if (p.m_123341_() > maxX) maxX = p.m_123341_();
                if (p.m_123343_() < minZ) minZ = p.m_123343_();
                if (p.m_123343_() > maxZ) maxZ = p.m_123343_();
                fy = p.m_123342_();
                count++;
            }
        }
        if (count < 4) return null;
        // Integer division truncates toward zero. Example: X from 10 to 14 gives 12, and X from
        // -13 to -10 gives -11.
        return new BlockPos((minX + maxX) / 2, fy, (minZ + maxZ) / 2);
    }

    /**
     * Counts Blocks.f_50258_ blocks whose f_53043_ property is true in a 9 by 3 by 9 box around
     * the centre.
     */
    public static int countEyes(Minecraft mc, BlockPos center) {
        int eyeCount = 0;
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-4, -1, -4), center.m_7918_(4, 1, 4))) {
            BlockState bs = mc.f_91073_.m_8055_(p);
            if (bs.m_60713_(Blocks.f_50258_) && bs.m_61143_(EndPortalFrameBlock.f_53043_)) eyeCount++;
        }
        return eyeCount;
    }

    /**
     * Searches the same box as countEyes and returns the first frame, in BlockPos.m_121940_ order,
     * whose f_53043_ is false; returns null when none are left.
     */
    public static BlockPos findNextEmptyFrame(Minecraft mc, BlockPos center) {
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-4, -1, -4), center.m_7918_(4, 1, 4))) {
            BlockState bs = mc.f_91073_.m_8055_(p);
            if (bs.m_60713_(Blocks.f_50258_) && !bs.m_61143_(EndPortalFrameBlock.f_53043_))
                return p.m_7949_();
        }
        return null;
    }

    private static void checkFirstVillage(Minecraft mc, LocalPlayer player) {
        if (firstVillageDone) return;
        if (!mc.f_91073_.m_46472_().equals(Level.f_46428_)) return;
        BlockPos playerPos = player.m_20183_();
        int radius = 40;
        BlockPos bellPos = null;
        boolean hasBed = false, hasPath = false;
        // Until a village is found, this scans 81 by 21 by 81 blocks (137,781) on each full tick
        // in Level.f_46428_.
        for (BlockPos p : BlockPos.m_121940_(playerPos.m_7918_(-radius, -10, -radius), playerPos.m_7918_(radius, 10, radius))) {
            Block b = mc.f_91073_.m_8055_(p).m_60734_();
            // Only the first Blocks.f_50680_ found is kept; it becomes the camera target.
            if (b == Blocks.f_50680_ && bellPos == null) bellPos = p.m_7949_();
            if (b == Blocks.f_152481_) hasPath = true;
            // Matches any block whose m_7705_ string contains the text "bed".
            if (b.m_7705_().contains("bed")) hasBed = true;
        }
        // All three block conditions must hold before the villager entity query, which runs in the
        // same box, is made.
        if (bellPos == null || !hasPath || !hasBed) return;
        AABB searchBox = new AABB(playerPos.m_7918_(-radius, -10, -radius), playerPos.m_7918_(radius, 10, radius));
        boolean hasVillager = !mc.f_91073_.m_45976_(Villager.class, searchBox).isEmpty();
        if (!hasVillager) return;
        firstVillageDone = true;
        Vec3 pos = player.m_20182_();
        CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.FIRST_VILLAGE,
            CutsceneLibrary.createFirstVillage(pos.f_82479_, pos.f_82480_, pos.f_82481_, bellPos.m_123341_() + 0.5, bellPos.m_123342_(), bellPos.m_123343_() + 0.5),
            pos, player.m_146908_()), false);
    }

    private static void checkNetherFortress(Minecraft mc, LocalPlayer player) {
        if (firstFortressDone) return;
        if (!mc.f_91073_.m_46472_().equals(Level.f_46429_)) return;
        BlockPos origin = player.m_20183_();
        int brickCount = 0;
        // Searches 41 by 16 by 41 blocks around the player and stops as soon as 10 of the four
        // block types are counted.
        for (BlockPos p : BlockPos.m_121940_(origin.m_7918_(-20, -5, -20), origin.m_7918_(20, 10, 20))) {
            Block b = mc.f_91073_.m_8055_(p).m_60734_();
            if (b == Blocks.f_50197_ || b == Blocks.f_50198_ || b == Blocks.f_50199_ || b == Blocks.f_50610_)
                if (++brickCount >= 10) break;
        }
        if (brickCount < 10) return;
        firstFortressDone = true;
        Vec3 pos = player.m_20182_();

        // Pick the camera spot with the most open air above the player
        BlockPos playerPos = player.m_20183_();
        double bestCamX = pos.f_82479_, bestCamY = pos.f_82480_ + 3, bestCamZ = pos.f_82481_;
        int bestAir = -1;
        // Checks 7 by 7 columns, 5 blocks apart. In each column, the highest spot 15 to 2 blocks
        // above the player that fails m_280296_ is scored by the m_60795_ blocks in a 5 by 3 by 5
        // box around it. An earlier column wins ties. If no column qualifies, the camera stays 3
        // blocks above the player.
        for (int ox = -15; ox <= 15; ox += 5) {
            for (int oz = -15; oz <= 15; oz += 5) {
                double cx = pos.f_82479_ + ox, cz = pos.f_82481_ + oz;
                for (int oy = 15; oy >= 2; oy--) {
                    BlockPos candidate = new BlockPos((int)Math.floor(cx), playerPos.m_123342_() + oy, (int)Math.floor(cz));
                    if (!mc.f_91073_.m_8055_(candidate).m_280296_()) {
                        int air = 0;
                        for (int dx = -2; dx <= 2; dx++)
                            for (int dy = -1; dy <= 1; dy++)
                                for (int dz = -2; dz <= 2; dz++)
                                    if (mc.f_91073_.m_8055_(candidate.m_7918_(dx, dy, dz)).m_60795_()) air++;
                        if (air > bestAir) { bestAir = air; bestCamX = cx; bestCamY = playerPos.m_123342_() + oy; bestCamZ = cz; }
                        break;
                    }
                }
            }
        }

        // Face the direction with the most fortress bricks in line of sight
        double bestBrickYaw = 0.0;
        int bestBricks = -1;
        double[][] brickDirs = {{0,1},{0,-1},{1,0},{-1,0},{0.707,0.707},{-0.707,0.707},{0.707,-0.707},{-0.707,-0.707}};
        // Each yaw matches the direction at the same index and uses the convention of
        // triggerNetherCutscene: direction (0,1) gives 0 and direction (1,0) gives -90.
        double[] brickYaws   = {0,180,-90,90,-45,45,-135,135};
        for (int i = 0; i < brickDirs.length; i++) {
            double nx = brickDirs[i][0], nz = brickDirs[i][1];
            int bricks = 0;
            // Samples 38 points, from 3 to 40 blocks out, at the camera's height only; an earlier
            // direction wins ties.
            for (int dist = 3; dist <= 40; dist++) {
                BlockPos check = new BlockPos((int)Math.floor(bestCamX + nx * dist), (int)Math.floor(bestCamY), (int)Math.floor(bestCamZ + nz * dist));
                Block b = mc.f_91073_.m_8055_(check).m_60734_();
                if (b == Blocks.f_50197_ || b == Blocks.f_50198_ || b == Blocks.f_50199_ || b == Blocks.f_50610_) bricks++;
            }
            if (bricks > bestBricks) { bestBricks = bricks; bestBrickYaw = brickYaws[i]; }
        }
        CutsceneManager.playCutscene(new CutsceneInstance(CutsceneType.NETHER_FORTRESS,
            CutsceneLibrary.createNetherFortress(bestCamX, bestCamY, bestCamZ, (float)bestBrickYaw), pos, player.m_146908_()), false);
    }
}
