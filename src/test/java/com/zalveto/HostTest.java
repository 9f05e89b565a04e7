package com.zalveto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.List;
import java.util.function.BooleanSupplier;

import com.zalveto.cinecam.CinematicCamera;
import com.zalveto.cutscene.CutsceneInstance;
import com.zalveto.cutscene.CutsceneManager;
import com.zalveto.cutscene.CutsceneType;
import com.zalveto.event.EventTracker;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in client with the mod loaded as the example does; the tests then play it. */
abstract class HostTest {
    protected Minecraft mc;
    protected final LocalPlayer player = new LocalPlayer();

    @BeforeEach
    void startClient() {
        // The overhead camera's state is static, so it is switched off here to keep it from
        // carrying into the next test.
        if (CinematicCamera.isActive()) CinematicCamera.disable(Minecraft.m_91087_());
        mc = Minecraft.start();
        FMLJavaModLoadingContext.loadMod(Dist.CLIENT, ZalveToMod::new);
        // Key mappings are registered into this client's options; without this post the mod's keys
        // are missing.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(mc.f_91066_));
        player.setPos(0.5, 64, 0.5);
    }

    /** Joins the player into a new flat level and plays out the first-join cutscene. */
    protected ClientLevel joinAndSettle(ResourceKey<Level> dimension) {
        ClientLevel level = new ClientLevel(dimension, 64);
        mc.joinWorld(level, player);
        // One tick lets the first-join cutscene start; waiting for idle means each test begins
        // with nothing playing.
        tick(1);
        runUntilIdle();
        return level;
    }

    /** Ticks and frames, n of each. */
    protected void tick(int n) {
        for (int i = 0; i < n; i++) {
            mc.tick();
            mc.render();
        }
    }

    /** Ticks until done holds, and returns how many ticks that took; fails past the limit. */
    protected int runUntil(BooleanSupplier done, int limit) {
        // The bound is inclusive, so the condition is checked once more after the last allowed
        // tick.
        for (int i = 0; i <= limit; i++) {
            if (done.getAsBoolean()) return i;
            tick(1);
        }
        // fail always throws; its generic return type lets it stand in for the int.
        return fail("not reached in " + limit + " ticks");
    }

    /** The player sleeps a tick, then wakes. */
    protected void sleepAndWake() {
        player.sleeping = true;
        // One tick asleep is enough for waking to count as leaving a bed.
        tick(1);
        player.sleeping = false;
    }

    protected void runUntilIdle() {
        // 600 ticks is 30 s.
        runUntil(() -> !CutsceneManager.isCutsceneActive(), 600);
    }

    protected CutsceneType playing() {
        CutsceneInstance active = CutsceneManager.getActiveCutscene();
        return active == null ? null : active.type;
    }

    protected Camera camera() {
        return mc.gameRenderer.mainCamera;
    }

    /** The rendered camera faces the point, within two degrees. */
    protected void assertFaces(Vec3 target) {
        Vec3 at = camera().getPosition();
        double dx = target.f_82479_ - at.f_82479_, dy = target.f_82480_ - at.f_82480_, dz = target.f_82481_ - at.f_82481_;
        double yaw = -Math.toDegrees(Math.atan2(dx, dz));
        // Pitch is the negated elevation because positive pitch looks down.
        double pitch = -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        // The difference is wrapped into [-180, 180). For example, 179 against -179: (358 % 360 +
        // 540) % 360 - 180 gives -2. Adding 540 keeps Java's % from going negative.
        assertEquals(0, ((yaw - camera().getYRot()) % 360 + 540) % 360 - 180, 2);
        assertEquals(pitch, camera().getXRot(), 2);
    }

    /** Twelve empty end portal frames around a centre near the player. */
    protected static BlockPos portal(ClientLevel level) {
        BlockPos centre = new BlockPos(5, 64, 5);
        // Three frames on each of four sides at distance 2 give 12, with the corners left out.
        for (int i = -1; i <= 1; i++)
            for (BlockPos p : List.of(centre.m_7918_(i, 0, -2), centre.m_7918_(i, 0, 2), centre.m_7918_(-2, 0, i), centre.m_7918_(2, 0, i)))
                level.setBlock(p, Blocks.f_50258_.defaultBlockState());
        return centre;
    }

    /** The player uses the ender eye in hand on a frame, as a right click sends it. */
    protected void useEye(BlockPos frame) {
        mc.m_91403_().m_104955_(new ServerboundUseItemOnPacket(InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.m_82512_(frame), Direction.UP, frame, false), 0));
    }

    protected int eyes(BlockPos centre) {
        return EventTracker.countEyes(mc, centre);
    }
}
