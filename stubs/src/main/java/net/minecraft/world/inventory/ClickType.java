// Stand-in host (stubs/): Minecraft's ClickType, only as the mod calls it.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
