package dev.beldatec.quiver.platform;

import com.mojang.serialization.Codec;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/** Registry operations that differ between loaders. */
public interface PlatformRegistry {
    <T extends Item> Supplier<T> registerItem(String id, Item.Properties props, Function<Item.Properties, T> factory);

    <T> DataComponentType<T> registerComponent(String id, Codec<T> codec);

    <T extends Recipe<?>> RecipeSerializer<T> registerRecipeSerializer(String id, RecipeSerializer<T> serializer);

    /** Registers a container menu type. */
    <T extends AbstractContainerMenu> MenuType<T> registerMenu(String id, MenuType.MenuSupplier<T> supplier);
}
