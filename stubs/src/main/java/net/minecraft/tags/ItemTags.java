// Stand-in host (stubs/): Minecraft's ItemTags, only as the mod calls it.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> ARROWS = new TagKey<>(Identifier.withDefaultNamespace("arrows"));

    private ItemTags() {
    }
}
