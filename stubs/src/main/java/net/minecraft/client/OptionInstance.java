// Stand-in host (stubs/): Minecraft's OptionInstance (setting a value calls its update callback), only as the mod calls it.
package net.minecraft.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
    public final String captionKey;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String captionKey, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
            Enum<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.captionKey = captionKey;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> createBoolean(String captionKey, boolean initialValue,
            Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(captionKey, noTooltip(),
                (caption, value) -> Component.translatable(value ? "options.on" : "options.off"),
                new Enum<>(List.of(true, false), Codec.BOOL), initialValue, onValueUpdate);
    }

    public static <T> TooltipSupplier<T> noTooltip() {
        return value -> null;
    }

    public T get() {
        return value;
    }

    /**
     * Always stores the value and calls back, even for an equal one; Minecraft's version validates
     * it and calls back only on a change while the game runs.
     */
    public void set(T newValue) {
        value = newValue;
        onValueUpdate.accept(newValue);
    }

    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public record Enum<T>(List<T> values, Codec<T> codec) {
    }
}
