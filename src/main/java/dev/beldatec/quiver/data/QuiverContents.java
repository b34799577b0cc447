package dev.beldatec.quiver.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.beldatec.quiver.BeldaTec;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

import org.jetbrains.annotations.Nullable;

/**
 * The state stored on a quiver item: the arrows it holds, and which stack is selected.
 *
 * <p>An out-of-range selection is wrapped into range instead of being rejected.
 */
public record QuiverContents(List<ItemStackTemplate> arrows, int selectedIndex) {
    public static final QuiverContents EMPTY = new QuiverContents(List.of(), 0);

    /**
     * "arrows" and "selected" are the keys in stored data. Renaming them stops existing stacks
     * from decoding.
     */
    public static final Codec<QuiverContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStackTemplate.CODEC.listOf().fieldOf("arrows").forGetter(QuiverContents::arrows),
            Codec.INT.fieldOf("selected").forGetter(QuiverContents::selectedIndex)
    ).apply(instance, QuiverContents::new));

    public QuiverContents {
        // List.copyOf makes the list immutable and throws on null elements.
        arrows = List.copyOf(arrows);
        // The index wraps into range. With 3 stacks, -1 becomes 2 and 4 becomes 1, so callers can
        // step past either end.
        selectedIndex = normalize(selectedIndex, arrows.size());
    }

    /**
     * Wraps any raw index into range, or maps it to 0 when the quiver is empty.
     */
    private static int normalize(int index, int size) {
        // This guard is needed because floorMod by zero throws ArithmeticException.
        if (size <= 0) {
            return 0;
        }
        return Math.floorMod(index, size);
    }

    public boolean isEmpty() {
        return arrows.isEmpty();
    }

    public int size() {
        return arrows.size();
    }

    /**
     * The currently selected arrow stack, or {@code null} if the quiver is empty.
     */
    @Nullable
    public ItemStackTemplate selected() {
        if (arrows.isEmpty()) {
            return null;
        }
        return arrows.get(selectedIndex);
    }

    /**
     * Returns a copy with the selection moved, re-resolving wrap-around.
     */
    public QuiverContents withSelected(int index) {
        // Passing selectedIndex plus or minus 1 cycles through the stacks, because the constructor
        // wraps the index.
        return new QuiverContents(arrows, index);
    }

    /**
     * Returns a copy with the arrow list replaced, re-resolving the selection against the
     * new list.
     */
    public QuiverContents withArrows(List<ItemStackTemplate> newArrows) {
        return new QuiverContents(newArrows, selectedIndex);
    }

    /**
     * Writes these contents onto {@code stack}. An empty quiver removes the component
     * instead.
     *
     * @param stack the quiver stack to write onto
     */
    public static void store(ItemStack stack, QuiverContents contents) {
        if (contents.isEmpty()) {
            // Empty contents remove the component instead of storing EMPTY. read returns EMPTY
            // either way.
            stack.remove(BeldaTec.CONTENTS);
        } else {
            stack.set(BeldaTec.CONTENTS, contents);
        }
    }

    /**
     * Reads the contents from {@code stack}, or {@link #EMPTY} when it has none.
     */
    public static QuiverContents read(ItemStack stack) {
        QuiverContents contents = stack.get(BeldaTec.CONTENTS);
        return contents == null ? EMPTY : contents;
    }
}
