// Stand-in host (stubs/): Minecraft's RecipeDisplay, only as the mod calls it.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
}
