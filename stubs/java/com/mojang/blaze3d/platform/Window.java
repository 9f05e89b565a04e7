package com.mojang.blaze3d.platform;

import java.util.function.IntConsumer;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Window: a real GLFW window when a display is there, else handle 0.
 * Its GUI-scaled size is that of an 854x480 window at scale 2.
 */
public class Window {
    private final long handle;

    /** Host: onKey takes each key pressed in the window. */
    public Window(IntConsumer onKey) {
        boolean display = System.getenv("DISPLAY") != null || System.getenv("WAYLAND_DISPLAY") != null;
        handle = display && GLFW.glfwInit() ? GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0) : 0;
        if (handle != 0) GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
            if (action == GLFW.GLFW_PRESS) onKey.accept(key);
        });
    }

    public long m_85439_() { return handle; }
    /**
     * Fixed here; Minecraft's follow the window's size and GUI scale.
     */
    public int m_85445_() { return 427; }
    public int m_85446_() { return 240; }

    /** Host: takes the window's input events. */
    public void poll() {
        if (handle != 0) GLFW.glfwPollEvents();
    }
}
