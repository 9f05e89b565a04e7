package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's ViewportEvent: posted while a frame's view is set up. */
public class ViewportEvent extends Event {

    /** Lets listeners change the camera's angles for this frame. */
    public static class ComputeCameraAngles extends ViewportEvent {
        /**
         * Forge's event also carries roll.
         */
        private float yaw, pitch;

        public ComputeCameraAngles(float yaw, float pitch) {
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public void setPitch(float pitch) { this.pitch = pitch; }
    }
}
