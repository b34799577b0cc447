package dev.beldatec.quiver.data;

import dev.beldatec.quiver.item.QuiverTier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

import org.jetbrains.annotations.Nullable;

/**
 * Inserting arrows into and consuming arrows from {@link QuiverContents}.
 */
public final class QuiverAccess {
    private QuiverAccess() {
    }

    /**
     * The outcome of an {@link #insert} attempt: the new contents and the leftover that
     * didn't fit.
     */
    public record InsertResult(QuiverContents contents, int leftover) {
    }

    /**
     * Loads {@code incoming} into {@code contents}, subject to {@code capacity}.
     *
     * <p>Top-up runs first across existing stacks of the same kind, and only then do new
     * stacks get appended.
     *
     * @param contents     the current quiver contents
     * @param capacity     how many distinct stacks the quiver holds
     * @param incoming     the arrows to insert
     * @param maxStackSize the largest count a single stack may hold
     * @return the updated contents and how many of {@code incoming} didn't fit
     */
    public static InsertResult insert(QuiverContents contents, int capacity, ItemStackTemplate incoming,
            int maxStackSize) {
        int remaining = incoming.count();
        // The list is copied so the passed-in contents stay unchanged. A new QuiverContents is
        // built at the end.
        List<ItemStackTemplate> arrows = new ArrayList<>(contents.arrows());

        // Top up existing stacks of the same kind first.
        for (int i = 0; i < arrows.size() && remaining > 0; i++) {
            ItemStackTemplate existing = arrows.get(i);
            if (sameKind(existing, incoming)) {
                // The room can be zero or negative for a stack at or over maxStackSize. Such a
                // stack is skipped.
                int room = maxStackSize - existing.count();
                if (room > 0) {
                    int moved = Math.min(room, remaining);
                    arrows.set(i, existing.withCount(existing.count() + moved));
                    remaining -= moved;
                }
            }
        }

        // Then open fresh stacks, as long as there is both more to load and a slot to put
        // it in.
        while (remaining > 0 && arrows.size() < capacity) {
            int moved = Math.min(maxStackSize, remaining);
            arrows.add(incoming.withCount(moved));
            remaining -= moved;
        }

        // The selection index is kept unchanged. New stacks are only appended, so the selected
        // stack stays where it was.
        return new InsertResult(new QuiverContents(arrows, contents.selectedIndex()), remaining);
    }

    /**
     * Removes {@code amount} arrows from the selected stack, as a shot would. Removing
     * the last arrow of a stack deletes the stack and re-resolves the selection; removing
     * a partial amount leaves the selection where it was.
     *
     * @return the updated contents; unchanged if there are no arrows to consume
     */
    public static QuiverContents consumeSelected(QuiverContents contents, int amount) {
        if (contents.isEmpty() || amount <= 0) {
            return contents;
        }
        List<ItemStackTemplate> arrows = new ArrayList<>(contents.arrows());
        int index = contents.selectedIndex();
        ItemStackTemplate selected = arrows.get(index);
        // An amount larger than the selected stack never spills into other stacks. The stack is
        // removed and the surplus is discarded.
        int newCount = selected.count() - amount;

        if (newCount > 0) {
            arrows.set(index, selected.withCount(newCount));
            return new QuiverContents(arrows, index);
        }

        arrows.remove(index);
        // The selection stays at the same position, which now holds the next stack. If the last
        // stack was removed, it moves to the new last; removing index 2 of 3 selects 1.
        int newSelected = arrows.isEmpty() ? 0 : Math.min(index, arrows.size() - 1);
        return new QuiverContents(arrows, newSelected);
    }

    /**
     * Whether two stacks hold the same <em>kind</em> of arrow — same item and same
     * components — regardless of count.
     */
    private static boolean sameKind(ItemStackTemplate a, ItemStackTemplate b) {
        // Count is ignored, so a stack of 10 and a stack of 64 of the same arrow merge.
        return a.item().equals(b.item()) && a.components().equals(b.components());
    }

    /**
     * Whether this stack is in {@code #minecraft:arrows} and therefore quiver-eligible.
     */
    public static boolean isArrow(@Nullable ItemStackTemplate template) {
        return template != null && template.item().is(ItemTags.ARROWS);
    }

    public static boolean isArrow(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ItemTags.ARROWS);
    }

    /**
     * The default max stack size of {@code template}'s item.
     */
    public static int maxStackSize(ItemStackTemplate template) {
        return template.item().value().getDefaultMaxStackSize();
    }

    /**
     * {@link #insert} with the tier's capacity and the arrow's own stack size.
     *
     * @return the updated contents and how many of {@code incoming} didn't fit, or the
     * contents unchanged and the whole stack left over if it isn't an arrow
     */
    public static InsertResult insert(QuiverContents contents, QuiverTier tier, ItemStackTemplate incoming) {
        if (!isArrow(incoming)) {
            // A non-arrow stack is returned whole as leftover, and the contents are left
            // untouched.
            return new InsertResult(contents, incoming.count());
        }
        return insert(contents, tier.capacity(), incoming, maxStackSize(incoming));
    }
}
