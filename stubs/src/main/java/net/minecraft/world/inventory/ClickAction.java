// Stand-in host (stubs/): Minecraft's ClickAction, only as the mod calls it.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY,
    SECONDARY
}
