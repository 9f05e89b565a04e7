package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's Holder: a registry value with the tags it carries. */
public class Holder<T> {
    private final Set<TagKey<T>> tags;

    @SafeVarargs
    public Holder(TagKey<T>... tags) { this.tags = Set.of(tags); }

    public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
}
