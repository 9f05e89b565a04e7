/*
 * Plays each job of the mod end to end on the HostTest client: loading on client and server, the
 * gamerules, the trigger of each cutscene type, the skip key, the overhead camera, damage during a
 * cutscene and the overlay. Each test starts from HostTest's fresh client, usually lets the
 * first-join cutscene finish through joinAndSettle, then changes the world and ticks. It reads the
 * outcome through playing(), the rendered camera, the published CutsceneManager pose or the drawn
 * overlay. Ticks are 0.05 s each, so twenty make a second.
 */
package com.zalveto;

import static com.zalveto.cutscene.CutsceneType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.zalveto.cinecam.CinematicCamera;
import com.zalveto.cutscene.CutsceneManager;
import com.zalveto.event.ForgeEventHandler;
import com.zalveto.gamerule.CinematicGamerules;
import com.zalveto.util.CutsceneOverlayRenderer;

import net.minecraft.client.CameraType;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test a job, played on the stand-in host. */
class JobsTest extends HostTest {

    @Test
    void theModLoadsItsHandlersAndKeysOnTheClientAndOnlyItsGamerulesOnAServer() {
        // The client load from HostTest must put both handler classes on the Forge bus and add
        // exactly the skip and overhead-camera keys in that order, the latter bound to C.
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(ForgeEventHandler.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(CutsceneOverlayRenderer.class));
        assertEquals(List.of("key.zalveto.skip", "key.zalveto.cinecam"), mc.f_91066_.keyMappings.stream().map(k -> k.name).toList());
        assertEquals(GLFW.GLFW_KEY_C, ForgeEventHandler.CINECAM_KEY.key);

        // Cleared to null, so the non-null check below shows the dedicated-server load registers
        // the rule itself rather than keeping the one from the client load.
        CinematicGamerules.CUTSCENES_ENABLED = null;
        FMLJavaModLoadingContext.loadMod(Dist.DEDICATED_SERVER, ZalveToMod::new);
        Options server = new Options();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(server));
        assertNotNull(CinematicGamerules.CUTSCENES_ENABLED);
        // On a server the Forge handler must stay off the bus, and posting the key event must add
        // no mappings to the fresh Options.
        assertFalse(MinecraftForge.EVENT_BUS.isRegistered(ForgeEventHandler.class));
        assertTrue(server.keyMappings.isEmpty());
    }

    @Test
    void theGamerulesStartAtTheirDefaultsAndCinematicEnabledOffPlaysNothing() {
        ClientLevel level = new ClientLevel(Level.f_46428_, 64);
        GameRules rules = level.m_46469_();
        // Defaults: cutscenes on, sunset every day off, bed wake-up on.
        assertTrue(rules.m_46207_(CinematicGamerules.CUTSCENES_ENABLED));
        assertFalse(rules.m_46207_(CinematicGamerules.SUNSET_EVERY_DAY));
        assertTrue(rules.m_46207_(CinematicGamerules.BED_WAKEUP_CUTSCENE));
        // Turned off before the join, so the join itself happens with cutscenes disabled.
        rules.set(CinematicGamerules.CUTSCENES_ENABLED, false);
        mc.joinWorld(level, player);
        tick(5);
        assertNull(playing());
        // The join is not forgotten while the rule is off: one tick after turning it back on, the
        // first-join cutscene starts.
        rules.set(CinematicGamerules.CUTSCENES_ENABLED, true);
        tick(1);
        assertEquals(FIRST_WORLD_JOIN, playing());
    }

    @Test
    void joiningAWorldPlaysFirstWorldJoinAgainInEachWorld() {
        joinAndSettle(Level.f_46428_);
        mc.leaveWorld();
        // A fresh level after leaving counts as a new world, so its first join plays the cutscene
        // again even though this player already saw one.
        mc.joinWorld(new ClientLevel(Level.f_46428_, 64), player);
        tick(1);
        assertEquals(FIRST_WORLD_JOIN, playing());
    }

    @Test
    void arrivingInTheEndPlaysEndEnterOnceTheSkyIsVisible() {
        joinAndSettle(Level.f_46428_);
        ClientLevel end = new ClientLevel(Level.f_46430_, 40);
        player.setPos(0.5, 40, 0.5);
        // A block five above the player hides the sky, and END_ENTER waits through five ticks of
        // it.
        end.setBlock(new BlockPos(0, 45, 0), Blocks.STONE.defaultBlockState());
        mc.changeDimension(end);
        tick(5);
        assertNull(playing());
        // Clearing the block lets the very next tick start the cutscene, so the sky is checked on
        // later ticks, not only on arrival.
        end.setBlock(new BlockPos(0, 45, 0), Blocks.AIR.defaultBlockState());
        tick(1);
        assertEquals(END_ENTER, playing());
    }

    @Test
    void sunsetPlaysFirstSunsetOnceARunOrEveryDayWithTheRule() {
        ClientLevel level = joinAndSettle(Level.f_46428_);
        // One tick at this day time is enough for the first sunset of the run.
        level.dayTime = 12499;
        tick(1);
        assertEquals(FIRST_SUNSET, playing());
        runUntilIdle();
        // The same time one day later plays nothing while the every-day rule is off, as the first
        // sunset has already played.
        level.dayTime = 24000 + 12499;
        tick(1);
        assertNull(playing());
        level.m_46469_().set(CinematicGamerules.SUNSET_EVERY_DAY, true);
        // The day is first set outside the window and only then into it, so with the rule on the
        // cutscene starts on entering that day's window.
        level.dayTime = 48000;
        tick(1);
        level.dayTime = 48000 + 12499;
        tick(1);
        assertEquals(FIRST_SUNSET, playing());
    }

    @Test
    void leavingABedPlaysBedWakeUpUnlessItsRuleIsOff() {
        ClientLevel level = joinAndSettle(Level.f_46428_);
        // sleepAndWake leaves the player awake after one asleep tick; the cutscene starts on the
        // tick after.
        sleepAndWake();
        tick(1);
        assertEquals(BED_WAKE_UP, playing());
        runUntilIdle();
        // With its rule off the same sleep and wake plays nothing.
        level.m_46469_().set(CinematicGamerules.BED_WAKEUP_CUTSCENE, false);
        sleepAndWake();
        tick(1);
        assertNull(playing());
    }

    @Test
    void anEyeInAPortalFramePlaysEndEyePlaceWhichPlacesTheRestUntilTheEyesRunOut() {
        ClientLevel level = joinAndSettle(Level.f_46428_);
        BlockPos centre = portal(level);
        // An eye already in a frame when the player comes near starts nothing.
        level.setBlock(centre.m_7918_(1, 0, 2), ((EndPortalFrameBlock) Blocks.f_50258_).withEye());
        // Two of the item in slot 0: one for the player's own use on a frame, one left for the
        // cutscene to place.
        player.m_150109_().give(0, new ItemStack(Items.f_42545_, 2));
        tick(1);
        assertNull(playing());
        useEye(centre.m_7918_(-1, 0, -2));
        tick(1);
        assertEquals(END_EYE_PLACE, playing());
        // Three counts the eye set beforehand, the player's own and the cutscene's placement of
        // the second; 40 ticks covers the 1.85 s the handler waits before its first placement, as
        // WorldRulesTest measures.
        runUntil(() -> eyes(centre) == 3, 40);
        // Out of eyes it waits; eyes regained within 3 s are placed too, from the hotbar and from
        // the rest of the inventory, though the hand holds none, and 3 s more end it.
        tick(55);
        // The 55 ticks before were 2.75 s, inside that 3 s wait, so these two, in slot 5 and slot
        // 20, are still placed.
        player.m_150109_().give(5, new ItemStack(Items.f_42545_));
        player.m_150109_().give(20, new ItemStack(Items.f_42545_));
        runUntil(() -> eyes(centre) == 5, 80);
        // Eighty more ticks, four seconds, and the cutscene still plays; runUntilIdle then sees it
        // end with exactly five frames filled.
        tick(80);
        assertEquals(END_EYE_PLACE, playing());
        runUntilIdle();
        assertEquals(5, eyes(centre));
    }

    @Test
    void theDragonsDeathPlaysEnderDragonDeathLookingAtTheDragon() {
        ClientLevel end = joinAndSettle(Level.f_46430_);
        EnderDragon dragon = new EnderDragon();
        dragon.setPos(0, 90, 40);
        end.addEntity(dragon);
        tick(1);
        // A 500 hit starts the death, and two ticks later its cutscene plays.
        dragon.hurt(500);
        tick(2);
        assertEquals(ENDER_DRAGON_DEATH, playing());
        // The dragon moves away and the cutscene runs one more second before the aim is checked.
        dragon.setPos(30, 100, 40);
        tick(20);
        // Where the death animation began, not where the dragon has moved since.
        assertFaces(new Vec3(0, 90, 40));
    }

    @Test
    void arrivingInTheNetherPlaysNetherEnterFromAFreeSpotLookingAtTheArrivalPoint() {
        joinAndSettle(Level.f_46428_);
        ClientLevel nether = new ClientLevel(Level.f_46429_, 64);
        nether.setBlock(new BlockPos(0, 66, 5), Blocks.STONE.defaultBlockState());
        mc.changeDimension(nether);
        tick(1);
        assertEquals(NETHER_ENTER, playing());
        // The stone at 0, 66, 5 is in front of the arrival; the block at the published camera
        // position must fail m_280296_, and the camera must face 0.5, 65, 0.5, one block above the
        // player's feet.
        assertFalse(nether.m_8055_(BlockPos.containing(CutsceneManager.cameraX, CutsceneManager.cameraY, CutsceneManager.cameraZ)).m_280296_());
        assertFaces(new Vec3(0.5, 65, 0.5));
    }

    @Test
    void theFirstVillagePlaysFirstVillage() {
        ClientLevel level = joinAndSettle(Level.f_46428_);
        level.setBlock(new BlockPos(10, 64, 10), Blocks.f_50680_.defaultBlockState());
        level.setBlock(new BlockPos(8, 63, 10), Blocks.f_152481_.defaultBlockState());
        level.setBlock(new BlockPos(12, 64, 12), Blocks.RED_BED.defaultBlockState());
        // The three blocks alone start nothing; the cutscene starts the tick after a villager is
        // added beside them.
        tick(1);
        assertNull(playing());
        Villager villager = new Villager();
        villager.setPos(9, 64, 9);
        level.addEntity(villager);
        tick(1);
        assertEquals(FIRST_VILLAGE, playing());
    }

    @Test
    void theFirstNetherFortressPlaysNetherFortressFromTenBricks() {
        ClientLevel nether = joinAndSettle(Level.f_46429_);
        // Nine blocks of one kind start nothing; one of another kind at x 14 makes the ten of the
        // test's name.
        for (int x = 5; x < 14; x++) nether.setBlock(new BlockPos(x, 64, 5), Blocks.f_50197_.defaultBlockState());
        tick(1);
        assertNull(playing());
        nether.setBlock(new BlockPos(14, 64, 5), Blocks.f_50610_.defaultBlockState());
        tick(1);
        assertEquals(NETHER_FORTRESS, playing());
    }

    @Test
    void aBoundSkipKeyEndsACutsceneAfterOneAndAHalfSecondsAndNotBefore() {
        // Skip is bound to K, since only a bound key can be pressed here.
        ForgeEventHandler.SKIP_KEY.key = GLFW.GLFW_KEY_K;
        mc.joinWorld(new ClientLevel(Level.f_46428_, 64), player);
        tick(20);
        mc.f_91066_.press(GLFW.GLFW_KEY_K);
        // The press at 1 s is under the 1.5 s a skip is ignored for, so the cutscene plays on; the
        // press at 2 s jumps to the 0.6 s fade-out, twelve ticks, which the 13 below cover.
        tick(20);
        assertEquals(FIRST_WORLD_JOIN, playing());
        mc.f_91066_.press(GLFW.GLFW_KEY_K);
        tick(13);
        assertNull(playing());
    }

    @Test
    void cTogglesTheOverheadCameraWhichFollowsAndGoesOffUnderARoofOrNearAHostileMob() {
        ClientLevel end = joinAndSettle(Level.f_46430_);
        // Two presses turn the camera on and off again, back to first person.
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        tick(1);
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        tick(1);
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
        // On again, then a 50-block move, past the 40-block distance after which the camera
        // retargets; 400 ticks let it settle over the player, 24 blocks up in this level.
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        player.setPos(50.5, 64, 0.5);
        tick(400);
        assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
        assertEquals(50.5, camera().getPosition().f_82479_, 0.1);
        assertEquals(64 + 24, camera().getPosition().f_82480_, 0.1);

        // A block at y 80 is 16 above the player and below the camera at 88, so it counts as a
        // roof and turns the camera off, back to first person.
        end.setBlock(new BlockPos(50, 80, 0), Blocks.STONE.defaultBlockState());
        tick(1);
        assertFalse(CinematicCamera.isActive());
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());

        end.setBlock(new BlockPos(50, 80, 0), Blocks.AIR.defaultBlockState());
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        tick(1);
        // An aggressive mob ten blocks along x turns the camera off as well.
        Mob hostile = new Mob();
        hostile.aggressive = true;
        hostile.setPos(60, 64, 0);
        end.addEntity(hostile);
        tick(1);
        assertFalse(CinematicCamera.isActive());
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
    }

    @Test
    void theRenderedCameraTakesTheCutscenePoseAboveTheOverheadCamerasThroughCameraMixin() {
        joinAndSettle(Level.f_46430_);
        mc.f_91066_.press(GLFW.GLFW_KEY_C);
        // With only the overhead camera on, the rendered camera takes CinematicCamera's override
        // values.
        tick(5);
        assertEquals(CinematicCamera.overrideCamY, camera().getPosition().f_82480_);
        assertEquals(CinematicCamera.overrideYaw, camera().getYRot());

        // Thirty ticks after waking are 1.5 s into the 5 s bed cutscene, so it still plays and its
        // pose replaces the overhead one.
        sleepAndWake();
        tick(30);
        assertEquals(BED_WAKE_UP, playing());
        assertEquals(CutsceneManager.cameraX, camera().getPosition().f_82479_);
        assertEquals(CutsceneManager.cameraY, camera().getPosition().f_82480_);
        assertEquals(CutsceneManager.cameraPitch, camera().getXRot());
        // The camera-angles event posted on the Forge bus must also come back with the cutscene's
        // yaw and pitch.
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0, 0);
        MinecraftForge.EVENT_BUS.post(angles);
        assertEquals(CutsceneManager.cameraYaw, angles.getYaw());
        assertEquals(CutsceneManager.cameraPitch, angles.getPitch());
    }

    @Test
    void thePlayerTakesNoDamageDuringACutsceneButDoesOutsideOne() {
        mc.joinWorld(new ClientLevel(Level.f_46430_, 64), player);
        tick(1);
        Villager villager = new Villager();
        // Damage is dealt to the integrated server's copy of the player, which shares its UUID.
        Player onServer = new Player();
        // The server copy is matched to the client player by UUID alone.
        onServer.uuid = player.m_20148_();
        // During the join cutscene the player's hit is refused while a villager's lands.
        assertFalse(onServer.hurt(5));
        assertTrue(villager.hurt(5));
        runUntilIdle();
        assertTrue(onServer.hurt(5));
        // Fifteen after two hits of 5 shows that only the hit after the cutscene took health.
        assertEquals(15, onServer.health);
    }

    @Test
    void theOverlayDrawsTheFadeAndWhileTheScreenIsClearTheSkipHint() {
        mc.joinWorld(new ClientLevel(Level.f_46430_, 64), player);
        tick(1);
        // First tick: the fade is at 1, so one opaque black fill covers the 427 by 240 screen.
        assertEquals(List.of("fill 0,0-427,240 #FF000000"), mc.gameRenderer.gui.drawn);
        tick(20);
        // At 20 ticks, 1 s, the 0.8 s fade-in is over, so only the skip hint is drawn, though a
        // skip would still be ignored until 1.5 s.
        assertEquals(List.of("text \"Click to skip\" at 339,226 #88FFFFFF"), mc.gameRenderer.gui.drawn);
        runUntilIdle();
        tick(1);
        // Once the cutscene ends, the manager lowers the fade by 0.1 a tick, so from at most 1 it
        // still fills on the first tick and is gone within ten in all.
        assertTrue(mc.gameRenderer.gui.drawn.get(0).startsWith("fill"));
        tick(9);
        assertEquals(List.of(), mc.gameRenderer.gui.drawn);
    }
}
