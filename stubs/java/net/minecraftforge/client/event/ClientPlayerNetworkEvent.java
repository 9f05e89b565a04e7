package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's ClientPlayerNetworkEvent: the client player's connection to a world. */
public class ClientPlayerNetworkEvent extends Event {

    /** Posted when the player logs into a world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
