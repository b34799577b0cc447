// Stand-in host (stubs/): Minecraft's DataComponentPatch (a stack's own components; stand-in items have no defaults), only as the mod calls it.
package net.minecraft.core.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public record DataComponentPatch(Map<DataComponentType<?>, Object> values) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    public static final Codec<DataComponentPatch> CODEC = Codec.of(patch -> {
        JsonObject json = new JsonObject();
        patch.values.forEach((type, value) ->
                json.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type, value)));
        return json;
    }, json -> {
        Map<DataComponentType<?>, Object> values = new HashMap<>();
        json.getAsJsonObject().entrySet().forEach(entry -> {
            // Minecraft writes removed components as keys that start with '!'; here such a key
            // parses to an unknown id, and getValue throws.
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey()));
            values.put(type, type.codec().decode(entry.getValue()));
        });
        return new DataComponentPatch(values);
    });

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(DataComponentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }
}
