// Stand-in host (stubs/): Minecraft's SlotAccess (the carried stack of a click), only as the mod calls it.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();
}
