// Stand-in host (stubs/): Minecraft's TagKey (its members bound in code), only as the mod calls it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class TagKey<T> {
    private final Identifier location;
    private final Set<T> members = new HashSet<>();

    public TagKey(Identifier location) {
        this.location = location;
    }

    public void bind(T member) {
        members.add(member);
    }

    public boolean contains(T value) {
        return members.contains(value);
    }

    @Override
    public String toString() {
        return "#" + location;
    }
}
