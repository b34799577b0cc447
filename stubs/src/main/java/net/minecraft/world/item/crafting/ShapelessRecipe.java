// Stand-in host (stubs/): Minecraft's ShapelessRecipe, only as the mod calls it.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private static final MapCodec<CraftingBookCategory> CATEGORY = CraftingBookCategory.CODEC.fieldOf("category");
    private static final MapCodec<ItemStackTemplate> RESULT = ItemStackTemplate.CODEC.fieldOf("result");
    private static final MapCodec<List<Ingredient>> INGREDIENTS = Ingredient.CODEC.listOf().fieldOf("ingredients");

    public static final MapCodec<ShapelessRecipe> MAP_CODEC = MapCodec.of((recipe, json) -> {
        CATEGORY.encode(recipe.category, json);
        RESULT.encode(recipe.result, json);
        INGREDIENTS.encode(recipe.ingredients, json);
    }, json -> new ShapelessRecipe(CATEGORY.decode(json), RESULT.decode(json), INGREDIENTS.decode(json)));
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRecipe> STREAM_CODEC = new StreamCodec<>();
    public static final RecipeSerializer<ShapelessRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private final CraftingBookCategory category;
    private final ItemStackTemplate result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(CraftingBookCategory category, ItemStackTemplate result, List<Ingredient> ingredients) {
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    /** Each ingredient takes one of the grid's items, and none is left over. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> left = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            if (!input.getItem(i).isEmpty()) {
                left.add(input.getItem(i));
            }
        }
        for (Ingredient ingredient : ingredients) {
            if (!left.remove(left.stream().filter(ingredient).findFirst().orElse(null))) {
                return false;
            }
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.create();
    }

    @Override
    public RecipeSerializer<? extends CraftingRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }

    @Override
    public String group() {
        // Always empty, unlike Minecraft, which reads the group from the recipe's JSON.
        return "";
    }

    @Override
    public boolean showNotification() {
        // Fixed true, unlike Minecraft, which reads show_notification from the JSON and defaults
        // to true.
        return true;
    }

    @Override
    public PlacementInfo placementInfo() {
        return new PlacementInfo(ingredients);
    }

    @Override
    public List<RecipeDisplay> display() {
        // Empty here, unlike Minecraft, which builds a shapeless crafting display for the recipe
        // book.
        return List.of();
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        // Fixed, unlike Minecraft, which picks the book category from category, such as building
        // or redstone.
        return RecipeBookCategory.CRAFTING_EQUIPMENT;
    }
}
