package dev.beldatec.quiver.client;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.data.QuiverContents;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;

import org.jetbrains.annotations.Nullable;

/**
 * Pure scroll/selection logic, exposed as static methods so it can be used without any
 * loader classes.
 */
public final class ScrollLogic {

    private ScrollLogic() {}

    /**
     * Whether arrow-cycling can apply at all: the player holds a projectile weapon (either
     * hand) and carries a quiver holding more than one arrow. Independent of the modifier
     * key, which only gates the scroll input.
     */
    public static boolean canSwitch(ItemStack mainHand, ItemStack offHand, ItemStack quiver) {
        // The weapon check comes first, so the quiver component is read only when a projectile
        // weapon is held.
        if (!(isProjectileWeapon(mainHand) || isProjectileWeapon(offHand))) {
            return false;
        }

        if (quiver.isEmpty()) {
            return false;
        }

        QuiverContents contents = quiver.get(BeldaTec.CONTENTS);
        // A missing contents component counts as not switchable. Switching needs at least two
        // arrows.
        return contents != null && contents.size() > 1;
    }

    /** {@link #canSwitch} gated on the modifier key — the scroll-intercept condition. */
    public static boolean shouldIntercept(ItemStack mainHand, ItemStack offHand, boolean modifierDown, ItemStack quiver) {
        return modifierDown && canSwitch(mainHand, offHand, quiver);
    }

    private static boolean isProjectileWeapon(ItemStack stack) {
        return stack.getItem() instanceof ProjectileWeaponItem;
    }

    /**
     * Compute the new selection index given the quiver contents, scroll delta, and the player's
     * {@code invertScroll} preference.
     *
     * <p>Sign convention: {@code scrollDelta > 0} means "scrolled up". That is treated as
     * "previous" by default ({@code invert=false}); invert flips it to "next".
     */
    public static int nextIndex(@Nullable QuiverContents contents, double scrollDelta, boolean invert) {
        boolean up = scrollDelta > 0.0;
        // A zero delta counts as "not up". Uninverted, up gives -1 and down or zero gives +1, and
        // invert swaps the two.
        return step(contents, (up == invert) ? +1 : -1);
    }

    /**
     * Compute the new selection index for a single "next"/"previous" step (keybind or scroll).
     * Positive {@code delta} advances, negative retreats.
     */
    public static int step(@Nullable QuiverContents contents, int delta) {
        if (contents == null || contents.size() <= 1) {
            // Null contents yield 0, and a single arrow keeps its current index.
            return contents == null ? 0 : contents.selectedIndex();
        }
        // Range handling of selectedIndex + delta is left to withSelected. The index is read back
        // from its result.
        return contents.withSelected(contents.selectedIndex() + delta).selectedIndex();
    }
}
