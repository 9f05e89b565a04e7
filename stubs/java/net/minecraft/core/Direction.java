package net.minecraft.core;

/** Stand-in for Minecraft's Direction: the face the code names. */
public enum Direction { UP }
