package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for Minecraft's GameRenderer. The renderer is not rebuilt: a frame sets up the camera,
 * lets ComputeCameraAngles turn it, and keeps what the HUD's handlers draw: each of its overlays
 * posts RenderGuiOverlayEvent.Post, and the whole HUD RenderGuiEvent.Post once after them.
 */
public class GameRenderer {
    public final Camera mainCamera = new Camera();
    public GuiGraphics gui = new GuiGraphics();

    /** Host: one frame. */
    public void render(Minecraft mc) {
        if (mc.f_91074_ == null) return;
        mainCamera.setup(mc.f_91073_, mc.f_91074_, mc.f_91066_.m_92176_() != CameraType.FIRST_PERSON, false, 1f);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(mainCamera.getYRot(), mainCamera.getXRot());
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.setAnglesInternal(angles.getYaw(), angles.getPitch());
        gui = new GuiGraphics();
        // Three posts with no overlay named; Forge posts one per registered overlay, each naming
        // it.
        for (int overlay = 0; overlay < 3; overlay++) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui));
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
    }
}
