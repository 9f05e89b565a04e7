package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's Event: something posted on a bus, which a listener may cancel. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    /**
     * Any event can be cancelled here; Forge throws on events not marked cancelable.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
