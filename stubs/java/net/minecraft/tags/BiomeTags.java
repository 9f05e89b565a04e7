package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

/** Stand-in for Minecraft's BiomeTags: the four tags CinematicCamera reads. */
public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = new TagKey<>("is_ocean");
    public static final TagKey<Biome> f_207604_ = new TagKey<>("is_beach");
    public static final TagKey<Biome> f_207605_ = new TagKey<>("is_river");
    public static final TagKey<Biome> f_207606_ = new TagKey<>("is_mountain");
}
