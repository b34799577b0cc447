// Stand-in host (stubs/): Minecraft's RecipeManager (loads the recipes under data/<namespace>/recipe/ through their serializers), only as the mod calls it.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import standin.Classpath;

public final class RecipeManager {
    private final Map<Identifier, Recipe<?>> recipes = new LinkedHashMap<>();

    public void load() {
        for (String name : Classpath.list(null, "data/")) {
            String[] parts = name.split("/", 4);
            if (parts.length == 4 && parts[2].equals("recipe") && name.endsWith(".json")) {
                try {
                    JsonObject json = JsonParser.parseString(Classpath.read(name)).getAsJsonObject();
                    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(
                            Identifier.parse(json.get("type").getAsString()));
                    recipes.put(Identifier.fromNamespaceAndPath(parts[1], parts[3].replace(".json", "")),
                            serializer.codec().decode(json));
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Couldn't load recipe " + name, e);
                }
            }
        }
    }

    public Map<Identifier, Recipe<?>> recipes() {
        return recipes;
    }

    public Optional<CraftingRecipe> getRecipeFor(CraftingInput input, Level level) {
        // Returns the first match in load order, unwrapped, unlike Minecraft, which takes a recipe
        // type and returns a holder.
        return recipes.values().stream().filter(recipe -> recipe instanceof CraftingRecipe crafting
                && crafting.matches(input, level)).map(CraftingRecipe.class::cast).findFirst();
    }
}
