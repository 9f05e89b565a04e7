package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

/** Stand-in for Forge's MinecraftForge: the game's event bus, new on each start. */
public class MinecraftForge {
    /**
     * Not final, unlike Forge's, so each load replaces it.
     */
    public static EventBus EVENT_BUS = new EventBus();
}
