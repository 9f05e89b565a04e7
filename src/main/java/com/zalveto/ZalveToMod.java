/*
 * Sets up the mod when its constructor runs. It registers the cinematic gamerules on both sides.
 * Only on the physical client does it initialise the cutscene manager, subscribe the event handler
 * and overlay renderer to the game bus, and add key-binding registration to the mod's own bus.
 */
package com.zalveto;

import com.zalveto.cutscene.CutsceneManager;
import com.zalveto.event.ForgeEventHandler;
import com.zalveto.gamerule.CinematicGamerules;
import com.zalveto.util.CutsceneOverlayRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ana mod sınıfı.
 */
@Mod(ZalveToMod.MOD_ID)
public class ZalveToMod {

    public static final String MOD_ID = "zalveto";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public ZalveToMod() {
        LOGGER.info("Cinematic Events yukleniyor...");

        // ── Gamerule kaydı (hem sunucu hem client'ta) ────────────────────
        CinematicGamerules.register();

        // The client-only branch keeps dedicated servers from running the camera, overlay and key
        // setup.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            CutsceneManager.init();
            // Registering a class rather than an instance subscribes only its static event
            // methods.
            MinecraftForge.EVENT_BUS.register(ForgeEventHandler.class);
            MinecraftForge.EVENT_BUS.register(CutsceneOverlayRenderer.class);
            // Key registration listens on the mod-specific bus, not MinecraftForge.EVENT_BUS.
            FMLJavaModLoadingContext.get().getModEventBus()
                    .addListener(ForgeEventHandler::onRegisterKeyBindings);
        }

        LOGGER.info("Cinematic Events hazir.");
    }
}
