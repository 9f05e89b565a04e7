package net.minecraft.client;

/** Stand-in for Minecraft's KeyMapping: a named binding that counts its presses; key 0 is unbound. */
public class KeyMapping {
    public final String name, category;
    public int key;
    int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
