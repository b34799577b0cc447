/*
 * Registers the mod's content through the PlatformRegistry passed to init: the quiver-contents
 * data component, the upgrade recipe serializer, the quiver menu type and one item for each
 * QuiverTier. The returned handles are kept in public static fields and an EnumMap, so the fields
 * stay null and the map stays empty until init has run. quiver(tier) and quivers() read that map,
 * and id builds identifiers in the mod's namespace.
 */
package dev.beldatec.quiver;

import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverItem;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.menu.QuiverMenu;
import dev.beldatec.quiver.platform.PlatformRegistry;
import dev.beldatec.quiver.recipe.QuiverUpgradeRecipe;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Loader-neutral registry bootstrap for the Quiver mod. Owns the mod id, the registered
 * content handles (exposed via static references), and the {@link #init(PlatformRegistry) init}
 * method that registers everything through {@link PlatformRegistry}.
 */
public final class BeldaTec {

    /**
     * Namespace for every identifier that id builds, so id("contents") yields quiver:contents.
     */
    public static final String MOD_ID = "quiver";

    /** Resource key for the vanilla Combat creative tab. */
    public static final ResourceKey<CreativeModeTab> COMBAT_TAB =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("combat"));

    /** Holders set during {@link #init(PlatformRegistry)}. */
    private static final Map<QuiverTier, Supplier<QuiverItem>> QUIVERS = new EnumMap<>(QuiverTier.class);
    public static DataComponentType<QuiverContents> CONTENTS;
    public static RecipeSerializer<QuiverUpgradeRecipe> UPGRADE_SERIALIZER;
    public static MenuType<QuiverMenu> QUIVER_MENU;

    private BeldaTec() {}

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /** All registered quiver items by tier (empty until {@link #init(PlatformRegistry)} runs). */
    public static Map<QuiverTier, Supplier<QuiverItem>> quivers() {
        // Read-only view of the live map rather than a copy, so callers see tiers added by a later
        // init.
        return Collections.unmodifiableMap(QUIVERS);
    }

    public static QuiverItem quiver(QuiverTier tier) {
        // Throws NullPointerException if init has not run yet, because EnumMap.get then returns
        // null.
        return QUIVERS.get(tier).get();
    }

    /**
     * Must run once before any handle or quiver lookup is used, since every static field is
     * assigned only here.
     */
    public static void init(PlatformRegistry registry) {
        CONTENTS = registry.registerComponent("contents", QuiverContents.CODEC);
        UPGRADE_SERIALIZER = registry.registerRecipeSerializer(
                "quiver_upgrade",
                new RecipeSerializer<>(QuiverUpgradeRecipe.MAP_CODEC, QuiverUpgradeRecipe.STREAM_CODEC));
        QUIVER_MENU = registry.registerMenu("quiver", QuiverMenu::create);

        for (QuiverTier tier : QuiverTier.values()) {
            // Each tier starts from fresh properties, so marking one tier fire-resistant does not
            // carry over to the next; every quiver stacks to one.
            Item.Properties properties = new Item.Properties().stacksTo(1);
            if (tier.fireResistant()) {
                properties = properties.fireResistant();
            }
            // The registry builds the item from the factory with the properties it passes back;
            // only the supplier is kept here.
            Supplier<QuiverItem> item = registry.registerItem(tier.itemName(), properties,
                    props -> new QuiverItem(tier, props));
            // Keyed by tier, so running init again would overwrite the earlier suppliers rather
            // than add new ones.
            QUIVERS.put(tier, item);
        }
    }
}
