package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

/** Stand-in for Minecraft's Font, with a fixed advance of 6 pixels a character. */
public class Font {
    public int m_92852_(FormattedText text) { return text.getString().length() * 6; }
}
