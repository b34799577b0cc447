// Stand-in host (stubs/): Minecraft's StringRepresentable, only as the mod calls it.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        // Unknown names throw here; Minecraft's enum codec reports a decode error instead.
        return Codec.STRING.xmap(name -> Arrays.stream(values.get())
                .filter(value -> value.getSerializedName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown value " + name)),
                StringRepresentable::getSerializedName);
    }
}
