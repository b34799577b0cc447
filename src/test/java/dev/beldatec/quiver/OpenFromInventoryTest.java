/*
 * Checks that right-clicking a quiver in the player's inventory screen opens its menu, and that
 * other clicks and bad open requests leave the inventory menu in place. Menu slot 20 of the
 * inventory screen is inventory index 20, which is where the tests put the quiver.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.click;
import static dev.beldatec.quiver.Play.give;
import static dev.beldatec.quiver.Play.quiver;
import static dev.beldatec.quiver.Play.server;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.beldatec.quiver.client.QuiverScreen;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.menu.QuiverMenu;
import dev.beldatec.quiver.net.QuiverNetworking;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class OpenFromInventoryTest extends FabricGameTest {

    @Test
    void rightClickingAQuiverInTheInventoryOpensIt() {
        give(20, quiver(QuiverTier.DIAMOND, 0, arrows(Items.ARROW, 12)));
        // Button 1 without shift is a plain right click, the one case that opens the quiver.
        click(Play.openInventory(), 20, 1, false);

        QuiverMenu menu = assertInstanceOf(QuiverMenu.class, server().containerMenu);
        assertEquals(QuiverTier.DIAMOND, menu.tier());
        assertEquals(12, menu.slots.get(0).getItem().getCount());
        assertInstanceOf(QuiverScreen.class, Play.minecraft().screen);
    }

    @Test
    void sneakingOrALeftClickIsLeftToVanilla() {
        give(20, quiver(QuiverTier.DIAMOND, 0));
        InventoryScreen screen = Play.openInventory();
        // With shift held, the right click is left to vanilla, which leaves the quiver on the
        // cursor instead of opening it.
        Play.client().setShiftKeyDown(true);
        click(screen, 20, 1, false);
        Play.client().setShiftKeyDown(false);
        assertSame(BeldaTec.quiver(QuiverTier.DIAMOND), server().containerMenu.getCarried().getItem());
        // The first left click puts the carried quiver back and the second picks it up again, so
        // it ends on the cursor and no quiver menu opens.
        click(screen, 20, 0, false);
        click(screen, 20, 0, false);
        assertSame(BeldaTec.quiver(QuiverTier.DIAMOND), server().containerMenu.getCarried().getItem());
        assertSame(server().inventoryMenu, server().containerMenu);
    }

    @Test
    void theServerIgnoresASlotOutOfRangeOrWithoutAQuiver() {
        give(3, arrows(Items.ARROW, 5));
        // -1 and 41 fall outside inventory slots 0 to 40, slot 3 holds arrows and slot 4 is empty;
        // none of them may open a menu.
        for (int slot : new int[] {-1, 41, 3, 4}) {
            QuiverNetworking.handleOpen(server(), slot);
            assertSame(server().inventoryMenu, server().containerMenu);
        }
    }
}
