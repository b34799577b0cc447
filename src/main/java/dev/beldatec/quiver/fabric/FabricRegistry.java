/*
 * Registers items, data components, recipe serializers and menu types for the shared code by
 * writing each one into Minecraft's built-in registries the moment its method is called. Ids come
 * from BeldaTec.id applied to the given name. Each method hands back the registered object itself,
 * or for items a supplier over it, so callers hold live references rather than deferred handles.
 */
package dev.beldatec.quiver.fabric;

import com.mojang.serialization.Codec;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.platform.PlatformRegistry;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Fabric side of PlatformRegistry: every entry is written straight into the built-in registries at
 * call time, under the BeldaTec.id namespace.
 */
public class FabricRegistry implements PlatformRegistry {

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Item> Supplier<T> registerItem(String name, Item.Properties properties, Function<Item.Properties, T> factory) {
        // The key is built first because it is needed twice: once on the properties and once for
        // the registry entry.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BeldaTec.id(name));
        // setId runs before the factory so the item is constructed from properties that already
        // carry its registry key.
        T item = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
        // The supplier just returns the already-registered instance, so every get yields the same
        // object.
        return () -> item;
    }

    @Override
    public <T> DataComponentType<T> registerComponent(String name, Codec<T> codec) {
        // One codec drives both the saved form and the network form, so disk storage and client
        // sync use the same format.
        DataComponentType<T> type = DataComponentType.<T>builder()
                .persistent(codec)
                .networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(codec))
                .build();
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, BeldaTec.id(name), type);
    }

    @Override
    public <T extends Recipe<?>> RecipeSerializer<T> registerRecipeSerializer(String name, RecipeSerializer<T> serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, BeldaTec.id(name), serializer);
    }

    @Override
    @SuppressWarnings("deprecation")
    public <T extends AbstractContainerMenu> MenuType<T> registerMenu(String name, MenuType.MenuSupplier<T> supplier) {
        // Menus built here are enabled under the vanilla feature set, so no experimental flag is
        // needed to open them.
        MenuType<T> type = new MenuType<>(supplier, FeatureFlags.VANILLA_SET);
        return Registry.register(BuiltInRegistries.MENU, BeldaTec.id(name), type);
    }
}
