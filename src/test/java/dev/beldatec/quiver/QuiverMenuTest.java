/*
 * Plays the quiver's container menu on both sides: opening it by using the item, moving arrows
 * between its slots and the player inventory, and keeping it in step with the stack. The menu's
 * first slots are the quiver's arrow slots, four for iron and three for leather, followed by the
 * 36 player slots, so the first player slot shows inventory slot 9. After each click,
 * Play.contents checks what the stack holds.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.click;
import static dev.beldatec.quiver.Play.contents;
import static dev.beldatec.quiver.Play.give;
import static dev.beldatec.quiver.Play.quiver;
import static dev.beldatec.quiver.Play.server;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.beldatec.quiver.client.QuiverScreen;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.menu.QuiverMenu;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import standin.Game;

class QuiverMenuTest extends FabricGameTest {

    @Test
    void usingAQuiverOpensItsMenuAndArrowsMovedThereAreSaved() {
        // Slot 40 is the offhand, which Game.useItem(OFF_HAND) uses below.
        ItemStack quiver = give(40, quiver(QuiverTier.IRON, 0, arrows(Items.ARROW, 10)));
        give(9, arrows(Items.ARROW, 30));
        give(10, arrows(Items.SPECTRAL_ARROW, 7));
        Game.useItem(InteractionHand.OFF_HAND);

        QuiverMenu menu = assertInstanceOf(QuiverMenu.class, server().containerMenu);
        QuiverScreen screen = assertInstanceOf(QuiverScreen.class, Play.minecraft().screen);
        assertEquals(4 + 36, menu.slots.size());
        assertEquals(10, menu.slots.get(0).getItem().getCount());

        // Shift-clicking the 30 arrows from inventory slot 9 tops up the quiver's 10 to a single
        // stack of 40.
        click(screen, 4, 0, true);
        assertEquals("arrow 40 <- selected", contents(quiver));
        click(screen, 5, 0, false);
        // The 7 spectral arrows go into arrow slot 2, yet the stored list has no gap: they follow
        // as the second stack.
        click(screen, 2, 0, false);
        assertEquals("arrow 40 <- selected, spectral_arrow 7", contents(quiver));
        // Shift-clicking the 40 arrows out leaves only the spectral stack, now at index 0 and
        // selected, and the arrows land in hotbar slot 8.
        click(screen, 0, 0, true);
        assertEquals("spectral_arrow 7 <- selected", contents(quiver));
        assertEquals(40, server().getInventory().getItem(8).getCount());

        // Taking the quiver out of the offhand closes the menu on the server and the screen on the
        // client.
        give(40, ItemStack.EMPTY);
        assertSame(server().inventoryMenu, server().containerMenu);
        assertNull(Play.minecraft().screen);
    }

    @Test
    void theArrowSlotsRefuseOtherItemsAndReloadOnOutsideChanges() {
        ItemStack quiver = give(0, quiver(QuiverTier.LEATHER, 0, arrows(Items.ARROW, 10)));
        give(9, new ItemStack(Items.STRING, 2));
        Game.useItem(InteractionHand.MAIN_HAND);
        QuiverMenu menu = (QuiverMenu) server().containerMenu;
        QuiverScreen screen = (QuiverScreen) Play.minecraft().screen;

        assertFalse(menu.slots.get(1).mayPlace(new ItemStack(Items.STRING)));
        click(screen, 3, 0, false);
        // The string picked up from menu slot 3 stays on the cursor, still 2, after a click on
        // arrow slot 1.
        click(screen, 1, 0, false);
        assertEquals(2, menu.getCarried().getCount());
        // A shift-click on the now empty player slot moves nothing, so the quiver keeps its 10
        // arrows.
        click(screen, 3, 0, true);
        assertEquals("arrow 10 <- selected", contents(quiver));

        // Changing the stack's stored contents from outside the menu and then ticking refills the
        // arrow slots from the stack.
        QuiverContents.store(quiver, QuiverContents.read(quiver).withArrows(
                List.of(ItemStackTemplate.fromNonEmptyStack(arrows(Items.TIPPED_ARROW, 3)))));
        Game.tick();
        assertSame(Items.TIPPED_ARROW, menu.slots.get(0).getItem().getItem());
    }
}
