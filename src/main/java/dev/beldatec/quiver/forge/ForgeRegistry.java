/*
 * Implements the platform registry on Forge with four deferred registers under the quiver
 * namespace: items, data component types, recipe serializers and menu types. Each register method
 * only queues a supplier on the matching register. bind must hook all four into the mod bus so the
 * queued entries are created when the bus fires its registry events. Items are built lazily inside
 * their supplier. Components, serializers and menus are built at once, returned directly, and
 * handed to the register as a supplier of that same instance.
 */
package dev.beldatec.quiver.forge;

import com.mojang.serialization.Codec;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.platform.PlatformRegistry;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;

/** Registers all deferred content on Forge's mod bus. */
public class ForgeRegistry implements PlatformRegistry {
    private final DeferredRegister<Item> items =
            DeferredRegister.create(Registries.ITEM, "quiver");
    private final DeferredRegister<DataComponentType<?>> components =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "quiver");
    private final DeferredRegister<RecipeSerializer<?>> recipeSerializers =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "quiver");
    private final DeferredRegister<MenuType<?>> menus =
            DeferredRegister.create(Registries.MENU, "quiver");

    /** Hooks every deferred register into the mod bus; called once from the entrypoint. */
    public void bind(BusGroup modBusGroup) {
        // Each register must be bound here or its queued entries never reach the game registries.
        items.register(modBusGroup);
        components.register(modBusGroup);
        recipeSerializers.register(modBusGroup);
        menus.register(modBusGroup);
    }

    @Override
    public <T extends Item> Supplier<T> registerItem(
            String name, Item.Properties properties, Function<Item.Properties, T> factory) {
        // The key uses the same id as the registered name, so the item's own id matches its
        // registry entry.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BeldaTec.id(name));
        // setId runs inside the supplier, so the key is stamped onto the properties only when
        // Forge creates the entry, just before the factory builds the item.
        return items.register(name, () -> factory.apply(properties.setId(key)));
    }

    @Override
    public <T> DataComponentType<T> registerComponent(String name, Codec<T> codec) {
        // One codec drives both forms: persistent saves the value with the item, and the
        // registry-aware byte buffer codec derived from it syncs the value to clients.
        DataComponentType<T> type = DataComponentType.<T>builder()
                .persistent(codec)
                .networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(codec))
                .build();
        components.register(name, () -> type);
        return type;
    }

    @Override
    public <T extends Recipe<?>> RecipeSerializer<T>
            registerRecipeSerializer(String name, RecipeSerializer<T> serializer) {
        // The caller gets back the same serializer instance the register will hold.
        recipeSerializers.register(name, () -> serializer);
        return serializer;
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> registerMenu(
            String name, MenuType.MenuSupplier<T> supplier) {
        // Menu types are enabled under the vanilla feature-flag set, so no extra flag gates them.
        MenuType<T> type = new MenuType<>(supplier, FeatureFlags.VANILLA_SET);
        menus.register(name, () -> type);
        return type;
    }
}
