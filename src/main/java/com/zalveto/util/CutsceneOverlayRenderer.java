/*
 * Draws the cutscene overlay over the HUD: a full-screen black fade whose opacity follows
 * CutsceneManager.fadeAlpha, then a skip hint in the bottom-right corner while a cutscene runs and
 * the screen is still mostly clear.
 */
package com.zalveto.util;

import com.zalveto.cutscene.CutsceneManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zalveto", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CutsceneOverlayRenderer {

    // Once a frame, after the whole HUD, so the fade and the hint are drawn over it only once.
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        float fade = CutsceneManager.fadeAlpha;

        GuiGraphics graphics = event.getGuiGraphics();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        // Near-zero fades are skipped. A fade of 0.5 gives alpha 127 and color 0x7F000000, which
        // is black at half opacity because the RGB bits stay zero.
        if (fade > 0.001f) {
            int alpha = (int)(fade * 255);
            int color = alpha << 24;
            graphics.m_280509_(0, 0, width, height, color);
        }

        // The fade above is drawn even with no cutscene active, whenever fadeAlpha is above the
        // threshold.
        if (!CutsceneManager.isCutsceneActive()) return;

        // The hint disappears once the fade reaches 0.3.
        if (fade < 0.3f) {
            Component hint = Component.m_237115_("zalveto.skip_hint");
            int tw = mc.f_91062_.m_92852_(hint);
            // Subtracting the text width tw right-aligns the hint 10 pixels from the right edge
            // and 14 up from the bottom, in white at alpha 0x88.
            graphics.m_280614_(mc.f_91062_, hint,
                    width - tw - 10, height - 14, 0x88FFFFFF, false);
        }
    }
}
