/*
 * Checks that a bow fired with a quiver in the inventory takes its arrow from the quiver's
 * selected stack, and that the quiver is charged only when Game.tick ends the tick, not at the
 * moment of the shot. The charge goes to the stack that was selected when the shot was made. With
 * no quiver, or only an empty one, the loose arrows are spent the vanilla way. The settle and
 * consumeSelected steps behind the charge are also checked on their own, on plain contents.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.contents;
import static dev.beldatec.quiver.Play.give;
import static dev.beldatec.quiver.Play.quiver;
import static dev.beldatec.quiver.Play.server;
import static dev.beldatec.quiver.Play.shoot;
import static dev.beldatec.quiver.Play.template;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.beldatec.quiver.client.QuiverClientHooks;
import dev.beldatec.quiver.data.QuiverAccess;
import dev.beldatec.quiver.data.QuiverBorrow;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverTier;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class ShootTest extends FabricGameTest {

    @BeforeEach
    void setUp() {
        // The bow goes in slot 0 before every test; shoot() and the extra lookup on item 0 rely on
        // it being there.
        give(0, new ItemStack(Items.BOW));
    }

    @Test
    void aBowShootsTheSelectedStackOfTheFirstQuiverSettledAtTheEndOfTheTick() {
        ItemStack loose = give(1, arrows(Items.ARROW, 10));
        // The second argument is the selected index: 1 picks the two spectral arrows, which the
        // first assertion marks as selected.
        ItemStack quiver = give(5, quiver(QuiverTier.LEATHER, 1, arrows(Items.ARROW, 3), arrows(Items.SPECTRAL_ARROW, 2)));
        // A later quiver with tipped arrows selected; the charges below all land on the quiver in
        // slot 5.
        give(6, quiver(QuiverTier.LEATHER, 0, arrows(Items.TIPPED_ARROW, 9)));

        shoot();
        // Straight after the shot the counts are unchanged, because the charge waits for the tick.
        assertEquals("arrow 3, spectral_arrow 2 <- selected", contents(quiver));
        Game.tick();
        assertEquals("arrow 3, spectral_arrow 1 <- selected", contents(quiver));
        shoot();
        Game.tick();
        // The second spectral arrow empties that stack, which is dropped, and selection falls back
        // to the arrow stack at index 0.
        assertEquals("arrow 3 <- selected", contents(quiver));
        // Both shots came from the quiver, so the ten loose arrows in slot 1 are untouched.
        assertEquals(10, loose.getCount());

        shoot();
        // Forgetting the pending borrow before the tick means nothing is charged for this shot, so
        // the count stays at 3.
        QuiverBorrow.forget(server());
        Game.tick();
        assertEquals("arrow 3 <- selected", contents(quiver));

        shoot();
        // drawing again in the same tick looks the projectile up once more
        server().getProjectile(server().getInventory().getItem(0));
        // Two lookups in one tick still charge a single arrow: 3 becomes 2, not 1.
        Game.tick();
        assertEquals("arrow 2 <- selected", contents(quiver));
    }

    @Test
    void choosingAnotherArrowInTheTickOfAShotChargesTheStackThatWasShot() {
        ItemStack quiver = give(5, quiver(QuiverTier.LEATHER, 1, arrows(Items.ARROW, 3), arrows(Items.SPECTRAL_ARROW, 2)));
        shoot();
        // Stepping by 1 from index 1 wraps to index 0 in this two-stack quiver, yet the tick
        // charges the spectral stack that was shot: spectral 2 becomes 1, while the arrows stay at
        // 3 and are now selected.
        QuiverClientHooks.step(Play.client(), 1);
        Game.tick();
        assertEquals("arrow 3 <- selected, spectral_arrow 1", contents(quiver));
    }

    @Test
    void withNoQuiverOrAnEmptyOneTheVanillaLookupRuns() {
        ItemStack loose = give(9, arrows(Items.ARROW, 10));
        shoot();
        // Without a quiver the vanilla lookup spends a loose arrow at the shot itself, with no
        // tick needed: 10 becomes 9.
        assertEquals(9, loose.getCount());
        give(5, quiver(QuiverTier.LEATHER, 0));
        shoot();
        Game.tick();
        // The empty quiver in slot 5 does not take over, so the loose stack goes from 9 to 8.
        assertEquals(8, loose.getCount());
    }

    @Test
    void settlingConsumesWhatWasUsedFromTheSelectedStackOnly() {
        QuiverContents contents = new QuiverContents(List.of(template(Items.ARROW, 5), template(Items.SPECTRAL_ARROW, 2),
                template(Items.TIPPED_ARROW, 1)), 2);
        // Equal counts (4, 4) and a rise (4 to 6) give back the same instance, with nothing
        // consumed.
        assertSame(contents, QuiverBorrow.settle(contents, 4, 4));
        assertSame(contents, QuiverBorrow.settle(contents, 4, 6));
        // Going from 64 to 60 uses 4, more than the 1 tipped arrow in selected stack 2; that stack
        // goes, the other stacks keep their counts and selection moves to index 1.
        assertEquals(new QuiverContents(List.of(template(Items.ARROW, 5), template(Items.SPECTRAL_ARROW, 2)), 1),
                QuiverBorrow.settle(contents, 64, 60));
        // With index 0 selected, taking 2 leaves 3 of the 5 arrows and selection stays at 0.
        assertEquals(new QuiverContents(List.of(template(Items.ARROW, 3), template(Items.SPECTRAL_ARROW, 2),
                template(Items.TIPPED_ARROW, 1)), 0), QuiverAccess.consumeSelected(contents.withSelected(0), 2));
        // Taking 9 from a stack of 5 removes that stack without drawing on the next ones; index 0
        // now points at the spectral arrows.
        assertEquals(new QuiverContents(List.of(template(Items.SPECTRAL_ARROW, 2), template(Items.TIPPED_ARROW, 1)), 0),
                QuiverAccess.consumeSelected(contents.withSelected(0), 9));
    }
}
