// Stand-in host (stubs/): Minecraft's WidgetSprites, only as the mod calls it.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier enabledFocused) {
}
