// Stand-in host (stubs/): Minecraft's CraftingRecipe, only as the mod calls it.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();
}
