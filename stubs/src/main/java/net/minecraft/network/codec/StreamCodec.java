// Stand-in host (stubs/): Minecraft's StreamCodec (plain: payload objects are handed over as they are), only as the mod calls it.
package net.minecraft.network.codec;

import java.util.function.Function;

public final class StreamCodec<B, V> {
    public static <B, V, T1> StreamCodec<B, V> composite(
            StreamCodec<? super B, T1> codec1, Function<V, T1> getter1, Function<T1, V> constructor) {
        return new StreamCodec<>();
    }

    public <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        return new StreamCodec<>();
    }

    public <S extends B> StreamCodec<S, V> cast() {
        return new StreamCodec<>();
    }
}
