package net.minecraftforge.fml.javafmlmod;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Stand-in for Forge's FMLJavaModLoadingContext: gives the mod being loaded its mod bus. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() { return current; }

    public EventBus getModEventBus() { return modEventBus; }

    /** Host: loads a mod as Forge does when the game starts on a side: new buses, then its constructor. */
    public static <T> T loadMod(Dist dist, Supplier<T> constructor) {
        FMLEnvironment.dist = dist;
        MinecraftForge.EVENT_BUS = new EventBus();
        current = new FMLJavaModLoadingContext();
        return constructor.get();
    }
}
