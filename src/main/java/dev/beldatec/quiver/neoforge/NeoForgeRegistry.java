/*
 * Implements the platform registry for NeoForge by queuing items, data component types, recipe
 * serializers and menu types into four deferred registers in the "quiver" namespace. bind must run
 * with the mod event bus before registry events fire so the queued entries are created at the
 * right time. Items come back as lazy suppliers, because the factory only builds them during
 * registration. Components, serializers and menu types are built at once and returned directly,
 * and their deferred supplier just hands back that same instance.
 */
package dev.beldatec.quiver.neoforge;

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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NeoForgeRegistry implements PlatformRegistry {
    private final DeferredRegister<Item> items =
            DeferredRegister.create(Registries.ITEM, "quiver");
    private final DeferredRegister<DataComponentType<?>> components =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "quiver");
    private final DeferredRegister<RecipeSerializer<?>> recipeSerializers =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "quiver");
    private final DeferredRegister<MenuType<?>> menus = DeferredRegister.create(Registries.MENU, "quiver");

    /**
     * Attaches each deferred register to the mod bus; entries queued before or after this call are
     * created only when the registry event fires.
     */
    public void bind(IEventBus modBus) {
        items.register(modBus);
        components.register(modBus);
        recipeSerializers.register(modBus);
        menus.register(modBus);
    }

    @Override
    public <T extends Item> Supplier<T> registerItem(String name, Item.Properties properties, Function<Item.Properties, T> factory) {
        // The key is stamped onto the properties inside the supplier, so the factory builds the
        // item already carrying its registry id.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BeldaTec.id(name));
        return items.register(name, () -> factory.apply(properties.setId(key)));
    }

    @Override
    public <T> DataComponentType<T> registerComponent(String name, Codec<T> codec) {
        // The same codec drives disk saving and, through a registry-aware stream codec, network
        // sync, so both sides encode the value identically.
        DataComponentType<T> type = DataComponentType.<T>builder()
                .persistent(codec)
                .networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(codec))
                .build();
        components.register(name, () -> type);
        return type;
    }

    @Override
    public <T extends Recipe<?>> RecipeSerializer<T> registerRecipeSerializer(String name, RecipeSerializer<T> serializer) {
        recipeSerializers.register(name, () -> serializer);
        return serializer;
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> registerMenu(String name, MenuType.MenuSupplier<T> supplier) {
        // The vanilla feature set keeps this menu type enabled in every world.
        MenuType<T> type = new MenuType<>(supplier, FeatureFlags.VANILLA_SET);
        menus.register(name, () -> type);
        return type;
    }
}
