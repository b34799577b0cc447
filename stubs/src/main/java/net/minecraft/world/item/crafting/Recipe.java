// Stand-in host (stubs/): Minecraft's Recipe (every member the mod's recipe overrides), only as the mod calls it.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public interface Recipe<T> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input);

    RecipeSerializer<? extends Recipe<T>> getSerializer();

    boolean showNotification();

    String group();

    PlacementInfo placementInfo();

    List<RecipeDisplay> display();

    RecipeBookCategory recipeBookCategory();
}
