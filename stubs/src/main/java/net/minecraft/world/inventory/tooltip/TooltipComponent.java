// Stand-in host (stubs/): Minecraft's TooltipComponent, only as the mod calls it.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
