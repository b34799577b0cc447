/*
 * Checks the quiver crafting recipes: three leather and a string make a leather quiver, and a
 * quiver with one upgrade ingredient makes the next tier while keeping its arrows and selected
 * stack. The grids list the ingredients in varying order and one includes an empty cell, and the
 * upgrades still match. A leather quiver cannot jump straight to diamond.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.contents;
import static dev.beldatec.quiver.Play.quiver;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.beldatec.quiver.item.QuiverTier;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.junit.jupiter.api.Test;

import standin.Game;

class UpgradeTest extends FabricGameTest {

    /**
     * Matches the stacks against the game's recipes and assembles the result; orElseThrow fails
     * the test when no recipe matches.
     */
    private static ItemStack craft(ItemStack... grid) {
        CraftingInput input = CraftingInput.of(List.of(grid));
        CraftingRecipe recipe = Game.RECIPES.getRecipeFor(input, Game.SERVER_LEVEL).orElseThrow();
        return recipe.assemble(input);
    }

    @Test
    void craftingAQuiverWithTheUpgradeGivesTheNextTierWithTheSameArrows() {
        ItemStack leather = craft(new ItemStack(Items.LEATHER), new ItemStack(Items.STRING),
                new ItemStack(Items.LEATHER), new ItemStack(Items.LEATHER));
        assertSame(BeldaTec.quiver(QuiverTier.LEATHER), leather.getItem());

        ItemStack quiver = quiver(QuiverTier.LEATHER, 1, arrows(Items.ARROW, 9), arrows(Items.SPECTRAL_ARROW, 3));
        ItemStack iron = craft(ItemStack.EMPTY, new ItemStack(Items.IRON_INGOT), quiver);
        assertSame(BeldaTec.quiver(QuiverTier.IRON), iron.getItem());
        // The counts and the selected index 1 carry over unchanged to the new tier.
        assertEquals("arrow 9, spectral_arrow 3 <- selected", contents(iron));

        ItemStack diamond = craft(iron, new ItemStack(Items.DIAMOND));
        ItemStack netherite = craft(new ItemStack(Items.NETHERITE_INGOT), diamond);
        assertSame(BeldaTec.quiver(QuiverTier.NETHERITE), netherite.getItem());
        assertEquals("arrow 9, spectral_arrow 3 <- selected", contents(netherite));

        // Leather plus diamond matches no recipe, so the tiers go up one step at a time.
        assertTrue(Game.RECIPES.getRecipeFor(CraftingInput.of(List.of(quiver, new ItemStack(Items.DIAMOND))),
                Game.SERVER_LEVEL).isEmpty());
    }
}
