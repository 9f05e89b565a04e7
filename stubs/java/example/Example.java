package example;

import com.zalveto.ZalveToMod;
import com.zalveto.cutscene.CutsceneManager;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The stand-in host's example: starts the client, loads the mod, joins a player into a small
 * overworld and runs ticks and frames at 20 a second until the first-join cutscene has ended,
 * printing once a second what the camera and the overlay show.
 */
public class Example {
    public static void main(String[] args) throws InterruptedException {
        Minecraft mc = Minecraft.start();
        FMLJavaModLoadingContext.loadMod(Dist.CLIENT, ZalveToMod::new);
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(mc.f_91066_));

        ClientLevel overworld = new ClientLevel(Level.f_46428_, 64);
        overworld.dayTime = 1000;
        LocalPlayer player = new LocalPlayer();
        player.setPos(0.5, 64, 0.5);
        player.yRot = 30;
        mc.joinWorld(overworld, player);

        for (int tick = 1; ; tick++) {
            mc.tick();
            mc.render();
            boolean ended = !CutsceneManager.isCutsceneActive() && CutsceneManager.fadeAlpha == 0;
            if (tick % 20 == 0 || ended) print(tick, mc);
            if (ended) break;
            Thread.sleep(50);
        }
    }

    private static void print(int tick, Minecraft mc) {
        Camera camera = mc.gameRenderer.mainCamera;
        System.out.printf("%5.2fs %-16s camera %s yaw %.1f pitch %.1f | overlay: %s%n", tick / 20f,
            CutsceneManager.isCutsceneActive() ? CutsceneManager.getActiveCutscene().type : "none",
            camera.getPosition(), camera.getYRot(), camera.getXRot(),
            mc.gameRenderer.gui.drawn.isEmpty() ? "nothing" : String.join("; ", mc.gameRenderer.gui.drawn));
    }
}
