package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Stand-in for Minecraft's client. The game is not rebuilt: this holds the player, the level and
 * the window, and drives the client's ticks and frames, posting the Forge events that the real
 * client posts at those points.
 */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    private final Window window = new Window(f_91066_::press);
    private ClientPacketListener connection;

    public static Minecraft m_91087_() { return instance; }
    public Window m_91268_() { return window; }
    public ClientPacketListener m_91403_() { return connection; }

    /** Host: starts the client. Mods are loaded through FMLJavaModLoadingContext.loadMod. */
    public static Minecraft start() {
        instance = new Minecraft();
        return instance;
    }

    /** Host: the player joins a level, as when a world is opened or a server joined. */
    public void joinWorld(ClientLevel level, LocalPlayer player) {
        f_91073_ = level;
        f_91074_ = player;
        level.addEntity(player);
        connection = new ClientPacketListener(this);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Host: the player moves to another dimension's level. */
    public void changeDimension(ClientLevel level) {
        f_91073_.entities.remove(f_91074_);
        f_91073_ = level;
        level.addEntity(f_91074_);
    }

    /** Host: leaves the world, back to the title screen. */
    public void leaveWorld() {
        // No ClientPlayerNetworkEvent.LoggingOut is posted here, unlike Forge's client, which
        // posts it when the player leaves.
        f_91073_ = null;
        f_91074_ = null;
        connection = null;
    }

    /** Host: one 20 Hz client tick. */
    public void tick() {
        window.poll();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: one frame. */
    public void render() {
        gameRenderer.render(this);
    }
}
