package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for Forge's FMLEnvironment: the side this game runs as, set when mods load. */
public class FMLEnvironment {
    public static Dist dist;
}
