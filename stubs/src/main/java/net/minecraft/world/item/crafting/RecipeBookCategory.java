// Stand-in host (stubs/): Minecraft's RecipeBookCategory, only as the mod calls it.
package net.minecraft.world.item.crafting;

public record RecipeBookCategory(String name) {
    public static final RecipeBookCategory CRAFTING_EQUIPMENT = new RecipeBookCategory("crafting_equipment");
}
