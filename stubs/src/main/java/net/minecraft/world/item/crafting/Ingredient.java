// Stand-in host (stubs/): Minecraft's Ingredient (one item by id), only as the mod calls it.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Ingredient(Item item) implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Identifier.CODEC.xmap(
            id -> new Ingredient(BuiltInRegistries.ITEM.getValue(id)), ingredient -> BuiltInRegistries.ITEM.getKey(ingredient.item));

    @Override
    public boolean test(ItemStack stack) {
        return stack.is(item);
    }
}
