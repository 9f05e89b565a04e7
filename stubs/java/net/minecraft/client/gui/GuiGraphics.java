package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's GuiGraphics. The renderer is not rebuilt: this records what is drawn. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %d,%d-%d,%d #%08X", x1, y1, x2, y2, argb));
    }

    public void m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %d,%d #%08X", text.getString(), x, y, argb));
    }
}
