/*
 * Checks storing arrows in a quiver through clicks in the inventory screen, both by clicking
 * carried arrows onto the quiver and by clicking a carried quiver onto a slot of arrows, plus the
 * insert step behind it. Each click gives a slot and a button; in these tests button 0 moves the
 * whole stack that meets the quiver and button 1 a single arrow. Every successful store records a
 * BUNDLE_INSERT sound on the server and a refused one BUNDLE_INSERT_FAIL, so the sound list counts
 * the stores.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.click;
import static dev.beldatec.quiver.Play.contents;
import static dev.beldatec.quiver.Play.give;
import static dev.beldatec.quiver.Play.quiver;
import static dev.beldatec.quiver.Play.server;
import static dev.beldatec.quiver.Play.template;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.beldatec.quiver.data.QuiverAccess;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverTier;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class StoreArrowsTest extends FabricGameTest {

    @Test
    void clickingArrowsOntoAQuiverOrTheQuiverOntoArrowsStoresThem() {
        ItemStack quiver = give(0, quiver(QuiverTier.LEATHER, 0));
        give(9, arrows(Items.ARROW, 20));
        give(10, arrows(Items.SPECTRAL_ARROW, 5));
        InventoryScreen screen = Play.openInventory();

        // Picks up the 20 arrows, then clicks them onto the quiver in slot 0; all of them fit,
        // leaving the cursor empty.
        click(screen, 9, 0, false);
        click(screen, 0, 0, false);
        assertEquals("arrow 20 <- selected", contents(quiver));
        assertSame(ItemStack.EMPTY.getItem(), server().containerMenu.getCarried().getItem());

        click(screen, 10, 0, false);
        // A right click stores one spectral arrow as a new stack after the selected one, so 4 stay
        // carried; the next click puts those 4 back in slot 10.
        click(screen, 0, 1, false);
        assertEquals("arrow 20 <- selected, spectral_arrow 1", contents(quiver));
        assertEquals(4, server().containerMenu.getCarried().getCount());
        click(screen, 10, 0, false);

        click(screen, 0, 0, false);
        // The quiver itself is carried now, so its contents are read from the cursor stack.
        ItemStack carried = server().containerMenu.getCarried();
        // A right click with the carried quiver on slot 10 draws one arrow (slot 4 to 3, inside 1
        // to 2); the left click after it draws the other 3 and empties the slot.
        click(screen, 10, 1, false);
        assertEquals("arrow 20 <- selected, spectral_arrow 2", contents(carried));
        click(screen, 10, 0, false);
        assertEquals("arrow 20 <- selected, spectral_arrow 5", contents(carried));
        assertEquals(ItemStack.EMPTY.getItem(), server().getInventory().getItem(10).getItem());
        // Four stores give four insert sounds: 20 arrows, then 1, 1 and 3 spectral arrows.
        assertEquals(List.of(SoundEvents.BUNDLE_INSERT, SoundEvents.BUNDLE_INSERT, SoundEvents.BUNDLE_INSERT,
                SoundEvents.BUNDLE_INSERT), server().sounds);
    }

    @Test
    void aFullQuiverFailsAndNonArrowsAreLeftToVanilla() {
        ItemStack full = arrows(Items.ARROW, 64);
        // Three full stacks of 64 fill a leather quiver, which the insert test below shows holds
        // three stacks.
        ItemStack quiver = give(0, quiver(QuiverTier.LEATHER, 0, full, full, full)).copy();
        give(9, arrows(Items.ARROW, 10));
        give(10, new ItemStack(Items.STRING, 3));
        InventoryScreen screen = Play.openInventory();

        click(screen, 9, 0, false);
        click(screen, 0, 0, false);
        // Nothing fits, so all 10 stay carried and only the fail sound plays; the next click puts
        // them back in slot 9.
        assertEquals(10, server().containerMenu.getCarried().getCount());
        assertEquals(List.of(SoundEvents.BUNDLE_INSERT_FAIL), server().sounds);
        click(screen, 9, 0, false);

        click(screen, 10, 0, false);
        // String is not an arrow, so the click is left to vanilla, which swaps: the quiver ends up
        // carried and the string in slot 0.
        click(screen, 0, 0, false);
        assertSame(quiver.getItem(), server().containerMenu.getCarried().getItem());
        assertSame(Items.STRING, server().getInventory().getItem(0).getItem());
    }

    @Test
    void insertTopsUpStacksOfTheSameKindThenOpensNewOnesUpToCapacity() {
        QuiverContents contents = new QuiverContents(List.of(template(Items.ARROW, 60), template(Items.SPECTRAL_ARROW, 10)), 1);

        // Of 140 arrows, 4 top the stack of 60 up to 64, 64 open a third stack at the end, the
        // leather limit, and 72 are left over; selection stays at index 1.
        QuiverAccess.InsertResult result = QuiverAccess.insert(contents, QuiverTier.LEATHER, template(Items.ARROW, 140));
        assertEquals(List.of(template(Items.ARROW, 64), template(Items.SPECTRAL_ARROW, 10), template(Items.ARROW, 64)),
                result.contents().arrows());
        assertEquals(1, result.contents().selectedIndex());
        assertEquals(72, result.leftover());

        // A non-arrow is refused outright: the same instance comes back with all 5 left over.
        QuiverAccess.InsertResult string = QuiverAccess.insert(contents, QuiverTier.LEATHER, template(Items.STRING, 5));
        assertSame(contents, string.contents());
        assertEquals(5, string.leftover());
    }
}
