// Stand-in host (stubs/): Minecraft's SimpleMenuProvider, only as the mod calls it.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public record SimpleMenuProvider(MenuConstructor menuConstructor, Component getDisplayName) {
}
