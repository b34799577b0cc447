// Stand-in host (stubs/): Minecraft's Items (the few vanilla items a run needs), only as the mod calls it.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item AIR = register("air", Item::new);
    public static final Item ARROW = register("arrow", Item::new);
    public static final Item SPECTRAL_ARROW = register("spectral_arrow", Item::new);
    public static final Item TIPPED_ARROW = register("tipped_arrow", Item::new);
    /**
     * Bow and crossbow get default properties here and stack to 64, unlike Minecraft, where they
     * have durability and stack to one.
     */
    public static final Item BOW = register("bow", ProjectileWeaponItem::new);
    public static final Item CROSSBOW = register("crossbow", ProjectileWeaponItem::new);
    public static final Item LEATHER = register("leather", Item::new);
    public static final Item STRING = register("string", Item::new);
    public static final Item IRON_INGOT = register("iron_ingot", Item::new);
    public static final Item DIAMOND = register("diamond", Item::new);
    public static final Item NETHERITE_INGOT = register("netherite_ingot", Item::new);

    static {
        ItemTags.ARROWS.bind(ARROW);
        ItemTags.ARROWS.bind(SPECTRAL_ARROW);
        ItemTags.ARROWS.bind(TIPPED_ARROW);
    }

    private Items() {
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
