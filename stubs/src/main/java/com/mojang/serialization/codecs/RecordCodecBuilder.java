// Stand-in host (stubs/): DataFixerUpper's RecordCodecBuilder, for records of two fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here; DataFixerUpper's Instance.group takes one up to
         * sixteen fields.
         */
        public <A, B> Group<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
            return new Group<>(first, second);
        }
    }

    public record Group<O, A, B>(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return MapCodec.of((value, into) -> {
                first.field.encode(first.getter.apply(value), into);
                second.field.encode(second.getter.apply(value), into);
            }, from -> constructor.apply(first.field.decode(from), second.field.decode(from)));
        }
    }
}
