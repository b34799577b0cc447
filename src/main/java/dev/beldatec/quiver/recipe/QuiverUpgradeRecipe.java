/*
 * Wraps a shapeless recipe and copies the component changes of the first quiver in the crafting
 * grid onto the result. Both codecs reuse the shapeless ones, only wrapping or unwrapping the
 * delegate, so the stored and synced form is exactly a shapeless recipe's. Matching, consumed
 * ingredients and recipe book data all come from the delegate; only assembly and the serializer
 * differ.
 */
package dev.beldatec.quiver.recipe;

import com.mojang.serialization.MapCodec;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.item.QuiverItem;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

/**
 * Shapeless crafting that carries the first input quiver's components (such as its stored arrows) over to the
 * result. The recipe otherwise behaves exactly like a normal shapeless craft (ingredients are still consumed).
 */
public class QuiverUpgradeRecipe implements CraftingRecipe {

    /**
     * Decoding wraps the parsed shapeless recipe; encoding unwraps it through delegate(), so both
     * directions round-trip.
     */
    public static final MapCodec<QuiverUpgradeRecipe> MAP_CODEC =
            ShapelessRecipe.MAP_CODEC.xmap(QuiverUpgradeRecipe::new, QuiverUpgradeRecipe::delegate);
    public static final StreamCodec<RegistryFriendlyByteBuf, QuiverUpgradeRecipe> STREAM_CODEC =
            ShapelessRecipe.STREAM_CODEC.map(QuiverUpgradeRecipe::new, QuiverUpgradeRecipe::delegate);

    private final ShapelessRecipe delegate;

    public QuiverUpgradeRecipe(ShapelessRecipe delegate) {
        this.delegate = delegate;
    }

    public ShapelessRecipe delegate() {
        return this.delegate;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // The delegate builds the plain output first, and quiver components are then layered on
        // top of it.
        ItemStack result = this.delegate.assemble(input);
        // Slots are scanned in grid order and the break keeps only the first quiver: with quivers
        // in slots 0 and 4, only slot 0's components carry over. With no quiver in the grid, the
        // plain result is returned.
        for (int i = 0; i < input.size(); i++) {
            ItemStack ingredient = input.getItem(i);
            if (ingredient.getItem() instanceof QuiverItem) {
                // The patch holds only the input's differences from its item defaults, so
                // components added to or removed from that quiver are reproduced on the result.
                result.applyComponents(ingredient.getComponentsPatch());
                break;
            }
        }
        return result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return this.delegate.matches(input, level);
    }

    @Override
    public RecipeSerializer<? extends CraftingRecipe> getSerializer() {
        // Points at the upgrade serializer rather than the shapeless one, so this wrapper type is
        // what gets encoded.
        return BeldaTec.UPGRADE_SERIALIZER;
    }

    // Delegate bookkeeping so the recipe book behaves like a normal shapeless recipe.
    @Override public CraftingBookCategory category() { return this.delegate.category(); }
    @Override public String group() { return this.delegate.group(); }
    @Override public boolean showNotification() { return this.delegate.showNotification(); }
    @Override public PlacementInfo placementInfo() { return this.delegate.placementInfo(); }
    @Override public List<RecipeDisplay> display() { return this.delegate.display(); }
    @Override public RecipeBookCategory recipeBookCategory() { return this.delegate.recipeBookCategory(); }
}
