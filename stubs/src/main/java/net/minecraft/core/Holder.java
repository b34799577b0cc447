// Stand-in host (stubs/): Minecraft's Holder (a registered value), only as the mod calls it.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public record Holder<T>(T value) {
    public boolean is(TagKey<T> tag) {
        return tag.contains(value);
    }
}
