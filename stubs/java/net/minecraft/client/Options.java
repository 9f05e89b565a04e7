package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Options: the view mode and the registered key mappings. */
public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public CameraType m_92176_() { return cameraType; }
    public void m_92157_(CameraType type) { cameraType = type; }

    /** Host: a press of a key counts a click on each mapping bound to it. */
    public void press(int key) {
        for (KeyMapping k : keyMappings)
            if (k.key != 0 && k.key == key) k.clickCount++;
    }
}
