package net.minecraft.client;

/** Stand-in for Minecraft's CameraType: the player's view mode. */
public enum CameraType { FIRST_PERSON, THIRD_PERSON_BACK }
