package com.zalveto.event;

import com.zalveto.cinecam.CinematicCamera;
import com.zalveto.cutscene.CutsceneManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "zalveto", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEventHandler {

    // Track whether left mouse was down last tick (for click-to-skip)
    private static boolean wasLeftDown = false;

    // Keybindings
    public static KeyMapping SKIP_KEY;
    public static KeyMapping CINECAM_KEY;

    /**
     * Registered on the mod bus elsewhere, since this class only subscribes to the Forge bus. Skip
     * has key code 0, so it starts unbound and click-to-skip is the default.
     */
    public static void onRegisterKeyBindings(RegisterKeyMappingsEvent event) {
        SKIP_KEY = new KeyMapping("key.zalveto.skip",
            0, "category.zalveto");
        event.register(SKIP_KEY);
        CINECAM_KEY = new KeyMapping("key.zalveto.cinecam",
            GLFW.GLFW_KEY_C, "category.zalveto");
        event.register(CINECAM_KEY);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire at START and END; acting only on END runs each update once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Check only left mouse button during cutscene
        if (CutsceneManager.isCutsceneActive()) {
            try {
                long window = mc.m_91268_().m_85439_();
                boolean leftDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT)
                    == GLFW.GLFW_PRESS;
                // Edge detection: a held button skips only once, on the tick it goes from up to
                // down.
                if (leftDown && !wasLeftDown) {
                    CutsceneManager.skipCurrent();
                }
                wasLeftDown = leftDown;
            } catch (Exception ignored) {}
        } else {
            // Reset outside cutscenes so a button already held when one starts does not count as a
            // fresh click.
            wasLeftDown = false;
        }

        // A bound skip key skips as a click does.
        if (SKIP_KEY != null && SKIP_KEY.m_90859_()) {
            CutsceneManager.skipCurrent();
        }

        // The key toggles the CineCam only outside cutscenes, so both cameras cannot be driven at
        // once.
        if (CINECAM_KEY != null && CINECAM_KEY.m_90859_()) {
            if (!CutsceneManager.isCutsceneActive()) {
                CinematicCamera.toggle(mc);
            }
        }

        // Order matters: the CineCam updates before the cutscene, so a cutscene started this tick
        // takes over the camera state.
        CinematicCamera.tick(mc);
        CutsceneManager.tick(mc);
        EventTracker.tick(mc);
        EndPortalCutsceneHandler.tick(mc, CutsceneManager.TICK_SECONDS);
    }

    // A new world session starts the "first" cutscenes afresh
    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        EventTracker.init();
    }

    // Override camera angles with cutscene rotation
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // HIGHEST priority sets the cutscene angles before lower-priority listeners run.
        if (!CutsceneManager.cameraOverrideActive) return;
        event.setYaw(CutsceneManager.cameraYaw);
        event.setPitch(CutsceneManager.cameraPitch);
    }

    // Cancel all player damage during cutscene
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (!CutsceneManager.isCutsceneActive()) return;
        // Only the local player is protected, found by UUID, as damage is dealt to the integrated
        // server's copy of it; other entities still take damage during a cutscene.
        if (event.getEntity().m_20148_().equals(mc.f_91074_.m_20148_())) {
            event.setCanceled(true);
        }
    }

    // Dragon position and death animation tracking
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof EnderDragon dragon) {
            // Only the client-side dragon is tracked, so the same entity ticking on the integrated
            // server does not write these fields twice.
            if (!dragon.m_9236_().m_5776_()) return;

            EventTracker.dragonLastX = dragon.m_20185_();
            EventTracker.dragonLastY = dragon.m_20186_();
            EventTracker.dragonLastZ = dragon.m_20189_();
            EventTracker.dragonPositionKnown = true;

            // Track death animation start
            if (dragon.f_20919_ > 0 && !EventTracker.dragonDeathAnimStarted) {
                EventTracker.dragonDeathAnimStarted = true;
                EventTracker.dragonDeathAnimX = dragon.m_20185_();
                EventTracker.dragonDeathAnimY = dragon.m_20186_();
                EventTracker.dragonDeathAnimZ = dragon.m_20189_();
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof EnderDragon dragon) {
            if (!dragon.m_9236_().m_5776_()) return;
            EventTracker.dragonDeathTriggered = true;
        }
    }
}
