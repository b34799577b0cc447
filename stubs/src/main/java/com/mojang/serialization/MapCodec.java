// Stand-in host (stubs/): DataFixerUpper's MapCodec, the fields of one Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
    void encode(A value, JsonObject into);

    A decode(JsonObject from);

    static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, JsonObject into) {
                encoder.accept(value, into);
            }

            @Override
            public A decode(JsonObject from) {
                return decoder.apply(from);
            }
        };
    }

    default <B> MapCodec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of((value, into) -> encode(from.apply(value), into), object -> to.apply(decode(object)));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    default Codec<A> codec() {
        // Non-object JSON throws IllegalStateException from Gson here; DataFixerUpper's MapCodec
        // gives a DataResult error instead.
        return Codec.of(value -> {
            JsonObject object = new JsonObject();
            encode(value, object);
            return object;
        }, json -> decode(json.getAsJsonObject()));
    }
}
