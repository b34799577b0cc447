/*
 * Checks how the player changes the quiver's selected arrow: by scrolling with the modifier key,
 * with the next and previous keys, and through the server's select handler. Each test holds a
 * crossbow in hotbar slot 0 and an iron quiver in slot 7 with three single arrows, the first
 * selected. ScrollLogic and QuiverContents.withSelected are also called directly to pin down
 * wrapping and scroll direction.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.contents;
import static dev.beldatec.quiver.Play.give;
import static dev.beldatec.quiver.Play.quiver;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.beldatec.quiver.client.QuiverKeys;
import dev.beldatec.quiver.client.ScrollLogic;
import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.net.QuiverNetworking;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class ChooseArrowTest extends FabricGameTest {
    private ItemStack quiver;

    @BeforeEach
    void setUp() {
        give(0, new ItemStack(Items.CROSSBOW));
        quiver = give(7, quiver(QuiverTier.IRON, 0,
                arrows(Items.ARROW, 1), arrows(Items.SPECTRAL_ARROW, 1), arrows(Items.TIPPED_ARROW, 1)));
    }

    @AfterEach
    void releaseModifier() {
        // The key state lives in the static mapping and outlasts the test, so a modifier left down
        // would turn the next test's scrolls into arrow changes.
        QuiverKeys.MODIFIER.setDown(false);
    }

    private static void scroll(double delta) {
        // Sends the scroll through the MouseHandler entry point, where the mixin can take it, then
        // ticks so the game handles the input before the test reads the quiver.
        Play.minecraft().mouseHandler.onScroll(0L, 0.0, delta);
        Game.tick();
    }

    private static void press(KeyMapping key) {
        // The key is already released when the tick runs, so the selection only steps if the press
        // itself is counted, not the held state.
        key.setDown(true);
        key.setDown(false);
        Game.tick();
    }

    @Test
    void scrollingWithTheModifierMovesTheSelectionInsteadOfTheHotbar() {
        QuiverKeys.MODIFIER.setDown(true);
        // A negative delta steps forward, from the arrow at index 0 to the spectral arrow at index
        // 1.
        scroll(-1.0);
        assertEquals("arrow 1, spectral_arrow 1 <- selected, tipped_arrow 1", contents(quiver));
        scroll(1.0);
        // Two positive steps go from 1 to 0 and then wrap from 0 to the last index, 2, while the
        // hotbar stays on slot 0.
        scroll(1.0);
        assertEquals("arrow 1, spectral_arrow 1, tipped_arrow 1 <- selected", contents(quiver));
        assertEquals(0, Play.client().getInventory().getSelectedSlot());

        QuiverKeys.MODIFIER.setDown(false);
        // Without the modifier the scroll is not consumed, so vanilla moves the hotbar from slot 0
        // to 1 and the selection stays put.
        scroll(-1.0);
        assertEquals(1, Play.client().getInventory().getSelectedSlot());
        assertEquals("arrow 1, spectral_arrow 1, tipped_arrow 1 <- selected", contents(quiver));
    }

    @Test
    void theNextAndPreviousKeysStepTheSelection() {
        press(QuiverKeys.NEXT);
        press(QuiverKeys.NEXT);
        assertEquals("arrow 1, spectral_arrow 1, tipped_arrow 1 <- selected", contents(quiver));
        press(QuiverKeys.PREVIOUS);
        assertEquals("arrow 1, spectral_arrow 1 <- selected, tipped_arrow 1", contents(quiver));
    }

    @Test
    void severalInputsWithinOneTickEachStepTheSelection() {
        // A press and release within one tick plus a second full press give two steps, 0 to 2, so
        // the inputs are counted, not merged.
        QuiverKeys.NEXT.setDown(true);
        QuiverKeys.NEXT.setDown(false);
        press(QuiverKeys.NEXT);
        assertEquals("arrow 1, spectral_arrow 1, tipped_arrow 1 <- selected", contents(quiver));

        QuiverKeys.MODIFIER.setDown(true);
        // Two positive scrolls before one tick step from 2 to 1 and then to 0.
        Play.minecraft().mouseHandler.onScroll(0L, 0.0, 1.0);
        scroll(1.0);
        assertEquals("arrow 1 <- selected, spectral_arrow 1, tipped_arrow 1", contents(quiver));
    }

    @Test
    void withoutAProjectileWeaponNothingIsSentAndTheHotbarScrolls() {
        // With no projectile weapon in hand, the modifier scroll falls through to the hotbar and
        // the next key changes nothing.
        give(0, ItemStack.EMPTY);
        QuiverKeys.MODIFIER.setDown(true);
        scroll(-1.0);
        press(QuiverKeys.NEXT);
        assertEquals("arrow 1 <- selected, spectral_arrow 1, tipped_arrow 1", contents(quiver));
        assertEquals(1, Play.client().getInventory().getSelectedSlot());
    }

    @Test
    void theSelectionWrapsAndInvertingFlipsTheScroll() {
        QuiverContents three = QuiverContents.read(quiver);
        // From index 0 of three, a positive delta steps back and wraps to 2, inverting makes it
        // step forward to 1, and a zero delta counts as forward.
        assertEquals(2, ScrollLogic.nextIndex(three, 1.0, false));
        assertEquals(1, ScrollLogic.nextIndex(three, 1.0, true));
        assertEquals(1, ScrollLogic.nextIndex(three, 0.0, false));
        // withSelected accepts indexes outside the list: one forward step from withSelected(5)
        // gives 0, -1 lands on the last index 2, and EMPTY with 3 gives 0.
        assertEquals(0, ScrollLogic.step(three.withSelected(5), 1));
        assertEquals(2, three.withSelected(-1).selectedIndex());
        assertEquals(0, QuiverContents.EMPTY.withSelected(3).selectedIndex());

        // The config is not reset between these tests, so invertScroll is turned back off right
        // after the one scroll that needs it.
        QuiverConfig.get().invertScroll = true;
        QuiverKeys.MODIFIER.setDown(true);
        scroll(1.0);
        QuiverConfig.get().invertScroll = false;
        assertEquals("arrow 1, spectral_arrow 1 <- selected, tipped_arrow 1", contents(quiver));

        ItemStack single = give(7, quiver(QuiverTier.IRON, 0, arrows(Items.ARROW, 1)));
        // Index 3 is past the end of a one-arrow quiver, and the handler leaves the only arrow
        // selected.
        QuiverNetworking.handleSelect(Play.server(), 3);
        assertEquals("arrow 1 <- selected", contents(single));
    }
}
