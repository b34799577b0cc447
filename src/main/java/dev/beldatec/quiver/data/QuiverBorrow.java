package dev.beldatec.quiver.data;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.item.QuiverItem;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Lends a copy of the quiver's selected arrows to a player and later adjusts the quiver
 * by how many of the borrowed arrows were used ({@link #settle}).
 */
public final class QuiverBorrow {
    /**
     * One open loan: the quiver stack it was borrowed from, the borrowed stack, and how
     * many arrows the borrowed stack held when the loan was opened.
     */
    private record Loan(ItemStack quiver, ItemStack borrowed, int originalCount) {
    }

    /**
     * Open loans, keyed by the borrowing player's UUID.
     */
    private static final Map<UUID, Loan> ACTIVE = new ConcurrentHashMap<>();

    private QuiverBorrow() {
    }

    /**
     * Settles a finished loan against the quiver.
     *
     * @param contents       the quiver's current contents
     * @param originalCount  how many arrows the borrowed stack held when the loan was opened
     * @param remainingCount how many the borrowed stack holds now
     * @return the contents after subtracting {@code originalCount - remainingCount} arrows
     * from the selected stack
     */
    public static QuiverContents settle(QuiverContents contents, int originalCount, int remainingCount) {
        // For example, borrowing 64 and finishing with 61 consumes 3. A count that stayed the same
        // or grew consumes nothing.
        int consumed = originalCount - remainingCount;
        if (consumed <= 0) {
            return contents;
        }
        // Arrows are taken from whichever stack is selected at settle time.
        return QuiverAccess.consumeSelected(contents, consumed);
    }

    /**
     * The first quiver in the player's inventory, in slot order, or
     * {@link ItemStack#EMPTY} if there is none.
     */
    public static ItemStack findQuiver(Player player) {
        Inventory inventory = player.getInventory();
        // The first matching slot wins. Empty slots never match, because an empty stack's item is
        // not a QuiverItem.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.getItem() instanceof QuiverItem) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * A fresh copy of the quiver's selected stack, or {@link ItemStack#EMPTY} if the
     * quiver holds nothing.
     */
    public static ItemStack borrow(ItemStack quiver) {
        QuiverContents contents = quiver.get(BeldaTec.CONTENTS);
        if (contents == null || contents.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStackTemplate selected = contents.selected();
        // create builds a new stack, so using up the borrowed arrows never touches the quiver's
        // stored data.
        return selected == null ? ItemStack.EMPTY : selected.create();
    }

    /**
     * Opens a loan for {@code player}, settling any loan already open first.
     */
    public static void open(Player player, ItemStack quiver, ItemStack borrowed) {
        // originalCount is fixed at this moment. An earlier loan for the same player in this tick
        // is settled first, so arrows it used still come off the quiver.
        settleAll(player);
        ACTIVE.put(player.getUUID(), new Loan(quiver, borrowed, borrowed.getCount()));
    }

    /**
     * Closes the player's open loan, if any, and writes the settled contents back onto
     * the quiver.
     */
    public static void settleAll(Player player) {
        // The loan is removed before settling, so a second call finds nothing and does nothing.
        Loan loan = ACTIVE.remove(player.getUUID());
        if (loan == null) {
            return;
        }
        QuiverContents contents = QuiverContents.read(loan.quiver());
        if (contents.isEmpty()) {
            return;
        }
        QuiverContents updated = settle(contents, loan.originalCount(), loan.borrowed().getCount());
        // settle returns the same instance when nothing was consumed. In that case no write
        // happens.
        if (updated != contents) {
            // The write goes to the quiver stack object captured when the loan opened.
            QuiverContents.store(loan.quiver(), updated);
        }
    }

    /**
     * Drops the player's loan without settling.
     */
    public static void forget(Player player) {
        ACTIVE.remove(player.getUUID());
    }
}
