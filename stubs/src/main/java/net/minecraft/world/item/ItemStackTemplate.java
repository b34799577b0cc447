// Stand-in host (stubs/): Minecraft's ItemStackTemplate, only as the mod calls it.
package net.minecraft.world.item;

import com.google.gson.JsonObject;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record ItemStackTemplate(Holder<Item> item, int count, DataComponentPatch components) {
    public static final Codec<ItemStackTemplate> CODEC = Codec.of(template -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(template.item.value()).toString());
        json.addProperty("count", template.count);
        if (!template.components.values().isEmpty()) {
            json.add("components", DataComponentPatch.CODEC.encode(template.components));
        }
        return json;
    }, element -> {
        JsonObject json = element.getAsJsonObject();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(json.get("id").getAsString()));
        return new ItemStackTemplate(item.builtInRegistryHolder(), json.has("count") ? json.get("count").getAsInt() : 1,
                json.has("components") ? DataComponentPatch.CODEC.decode(json.get("components")) : DataComponentPatch.EMPTY);
    });

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        return new ItemStackTemplate(stack.getItem().builtInRegistryHolder(), stack.getCount(), stack.getComponentsPatch());
    }

    public ItemStackTemplate withCount(int count) {
        return new ItemStackTemplate(item, count, components);
    }

    public ItemStack create() {
        ItemStack stack = new ItemStack(item.value(), count);
        stack.applyComponents(components);
        return stack;
    }
}
