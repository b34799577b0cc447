package dev.beldatec.quiver.client;

import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.data.QuiverBorrow;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.menu.QuiverOpen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Entry points the loader scroll/keybind handlers route to. Selection changes and open
 * requests go out through the senders each loader installs; both default to no-ops.
 */
public final class QuiverClientHooks {

    private QuiverClientHooks() {}

    /** Function type for sending selection-changed messages to the server. */
    public interface SelectionSender {
        /**
         * The sender receives the absolute new index, not a step.
         */
        void send(int newIndex);
    }

    /** Function type for asking the server to open the quiver screen for the given slot. */
    public interface OpenSender {
        void send(int inventorySlot);
    }

    /**
     * The no-op defaults mean that hook calls made before a loader installs its senders do nothing
     * rather than fail.
     */
    private static SelectionSender sender = index -> {};
    private static OpenSender opener = slot -> {};

    public static void setSender(SelectionSender newSender) {
        sender = newSender;
    }

    public static void setOpener(OpenSender newOpener) {
        opener = newOpener;
    }

    /** Ask the server to open the quiver screen for the given slot. */
    public static void requestOpen(Player player, int inventorySlot) {
        QuiverOpen.expect(player, inventorySlot);
        opener.send(inventorySlot);
    }

    /**
     * Scroll handler. Returns {@code true} if the scroll was consumed, in which case the loader
     * should cancel default hotbar scrolling for this frame.
     */
    public static boolean handleScroll(Player player, double scrollDelta) {
        ItemStack quiver = QuiverBorrow.findQuiver(player);
        boolean intercept = ScrollLogic.shouldIntercept(
                player.getItemInHand(InteractionHand.MAIN_HAND),
                player.getItemInHand(InteractionHand.OFF_HAND),
                QuiverKeys.MODIFIER.isDown(),
                quiver);
        // Returning false leaves vanilla hotbar scrolling untouched for this input.
        if (!intercept) {
            return false;
        }
        QuiverContents current = QuiverContents.read(quiver);
        // The new index is computed here from the local copy of the contents. Only the result is
        // sent.
        select(quiver, current, ScrollLogic.nextIndex(current, scrollDelta, QuiverConfig.get().invertScroll));
        return true;
    }

    /**
     * Arrow cycler for one step in {@code delta} (+1 next, -1 previous). The modifier key
     * only gates scrolling; the cycle keybinds fire directly, so this only checks that the
     * player is holding a projectile weapon and has a multi-arrow quiver.
     */
    public static void step(Player player, int delta) {
        ItemStack quiver = QuiverBorrow.findQuiver(player);
        boolean canSwitch = ScrollLogic.canSwitch(
                player.getItemInHand(InteractionHand.MAIN_HAND),
                player.getItemInHand(InteractionHand.OFF_HAND),
                quiver);
        // Presses made without a projectile weapon, or with fewer than two arrows, are dropped and
        // not retried.
        if (!canSwitch) return;
        QuiverContents current = QuiverContents.read(quiver);
        select(quiver, current, ScrollLogic.step(current, delta));
    }

    /**
     * The local copy takes the new index at once, so that a further input before the server's
     * update steps on from it; then the index is sent.
     */
    private static void select(ItemStack quiver, QuiverContents current, int index) {
        QuiverContents.store(quiver, current.withSelected(index));
        sender.send(index);
    }
}
