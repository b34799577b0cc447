/*
 * Checks how the quiver item looks in the inventory: the tooltip grid of its stacks and the
 * fullness bar's width, colour and visibility. The tooltip test builds a diamond quiver of five
 * stacks with the second one selected and records the tooltip's draw calls. The bar tests compare
 * tiers and call QuiverItem.fullness and barWidth directly for the edge cases.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.quiver;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.item.QuiverItem;
import dev.beldatec.quiver.item.QuiverTier;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class QuiverItemTest extends FabricGameTest {

    @Test
    void theTooltipIsAFourWideGridWithTheSelectedArrowHighlighted() {
        ItemStack stack = quiver(QuiverTier.DIAMOND, 1, arrows(Items.ARROW, 1), arrows(Items.SPECTRAL_ARROW, 2),
                arrows(Items.TIPPED_ARROW, 3), arrows(Items.ARROW, 4), arrows(Items.ARROW, 5));
        ClientTooltipComponent tooltip = ClientTooltipComponent.create(stack.getItem().getTooltipImage(stack).orElseThrow());
        // Five stacks in rows of four make two rows, and each cell is 24 pixels, so the grid is 4
        // * 24 = 96 wide and 2 * 24 = 48 high.
        assertEquals(96, tooltip.getWidth(Play.minecraft().font));
        assertEquals(48, tooltip.getHeight(Play.minecraft().font));

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        tooltip.extractImage(Play.minecraft().font, 10, 20, 96, 48, graphics);
        // Cells start at x 10, 34, 58 and 82, and the fifth wraps to y 44, with each item 4 pixels
        // in; only the selected cell at 34 draws a highlight behind its background and another
        // after its item.
        assertEquals(List.of("minecraft:container/bundle/slot_background 10 20", "1 minecraft:arrow 14 24",
                "minecraft:container/bundle/slot_highlight_back 34 20", "minecraft:container/bundle/slot_background 34 20",
                "2 minecraft:spectral_arrow 38 24", "minecraft:container/bundle/slot_highlight_front 34 20",
                "minecraft:container/bundle/slot_background 58 20", "3 minecraft:tipped_arrow 62 24",
                "minecraft:container/bundle/slot_background 82 20", "4 minecraft:arrow 86 24",
                "minecraft:container/bundle/slot_background 10 44", "5 minecraft:arrow 14 48"),
                graphics.calls.stream().filter(call -> !call.kind().equals("decorations"))
                        .map(call -> call.subject() + " " + call.x() + " " + call.y()).toList());

        ItemStack empty = quiver(QuiverTier.DIAMOND, 0);
        // A quiver with no stacks has no tooltip image at all.
        assertTrue(empty.getItem().getTooltipImage(empty).isEmpty());
    }

    @Test
    void theFullnessBarRunsFromOnePixelRedToThirteenGreen() {
        ItemStack one = quiver(QuiverTier.NETHERITE, 0, arrows(Items.ARROW, 1));
        // Two leather stacks of 64 and 32 hold 96 arrows, half of the 192 that three full stacks
        // reach.
        ItemStack half = quiver(QuiverTier.LEATHER, 0, arrows(Items.ARROW, 64), arrows(Items.ARROW, 32));
        ItemStack full = quiver(QuiverTier.LEATHER, 0, arrows(Items.ARROW, 64), arrows(Items.ARROW, 64),
                arrows(Items.ARROW, 64));
        ItemStack empty = quiver(QuiverTier.LEATHER, 0);
        Item netherite = one.getItem();
        Item leather = half.getItem();

        // One arrow in a netherite quiver still shows 1 pixel, a half-full leather quiver 7, and a
        // full one all 13.
        assertEquals(List.of(1, 7, 13), List.of(netherite.getBarWidth(one), leather.getBarWidth(half), leather.getBarWidth(full)));
        // The mask keeps only the red and green bytes: one arrow gives full red and no green,
        // whatever the blue byte is.
        assertEquals(0xFF0000, netherite.getBarColor(one) & 0xFFFF00);
        assertEquals(0x00FF00, leather.getBarColor(full));
        assertTrue(netherite.isBarVisible(one));
        assertFalse(leather.isBarVisible(empty));
        // The config is shared and not reset between these tests, so the switch is turned back on
        // at once.
        QuiverConfig.get().showFullnessBar = false;
        assertFalse(netherite.isBarVisible(one));
        QuiverConfig.get().showFullnessBar = true;
    }

    @Test
    void fullnessIsCappedAndAnEmptyQuiverHasNoBar() {
        // 400 with a second argument of 3 is capped at 1.0, and a second argument of 0 gives 0.0.
        assertEquals(1.0F, QuiverItem.fullness(400, 3));
        assertEquals(0.0F, QuiverItem.fullness(5, 0));
        // No arrows give width 0, while 191 arrows with the same second argument already reach the
        // full 13.
        assertEquals(0, QuiverItem.barWidth(0, 3));
        assertEquals(13, QuiverItem.barWidth(191, 3));
    }
}
