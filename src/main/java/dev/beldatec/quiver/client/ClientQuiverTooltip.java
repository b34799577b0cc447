/*
 * Draws a quiver tooltip as a bundle-style grid of arrow slots, four to a row, filled in list
 * order left to right and then top to bottom. The arrow list and selected index are copied from
 * the QuiverTooltip when it is built. getWidth and getHeight report the grid size from those
 * values, and extractImage then draws each slot, with the bundle highlight sprites around the
 * selected one.
 */
package dev.beldatec.quiver.client;

import dev.beldatec.quiver.item.QuiverTooltip;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Client-side rendering of {@link QuiverTooltip}: a grid of the quiver's arrows, four to a
 * row, with the selected slot highlighted. The width is fixed to four columns.
 */
public class ClientQuiverTooltip implements ClientTooltipComponent {

    private static final Identifier SLOT_BACKGROUND = Identifier.withDefaultNamespace("container/bundle/slot_background");
    private static final Identifier SLOT_HIGHLIGHT_BACK = Identifier.withDefaultNamespace("container/bundle/slot_highlight_back");
    private static final Identifier SLOT_HIGHLIGHT_FRONT = Identifier.withDefaultNamespace("container/bundle/slot_highlight_front");

    private static final int SLOT_SIZE = 24;
    private static final int SLOT_MARGIN = 4;
    /**
     * The width stays at four columns even when the quiver holds fewer arrows.
     */
    private static final int GRID_WIDTH = 96; // four SLOT_SIZE columns
    private static final int COLUMNS = 4;

    private final List<ItemStackTemplate> arrows;
    private final int selectedIndex;

    public ClientQuiverTooltip(QuiverTooltip tooltip) {
        this.arrows = tooltip.arrows();
        this.selectedIndex = tooltip.selectedIndex();
    }

    private int rows() {
        // Ceiling division: 5 arrows give (5 + 3) / 4 = 2 rows. With no arrows the max keeps one
        // row, so the height is still 24.
        return Math.max(1, (arrows.size() + COLUMNS - 1) / COLUMNS);
    }

    @Override
    public int getWidth(Font font) {
        return GRID_WIDTH;
    }

    @Override
    public int getHeight(Font font) {
        return rows() * SLOT_SIZE;
    }

    @Override
    public void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
        for (int i = 0; i < arrows.size(); i++) {
            // Index 5 lands in column 5 % 4 = 1 and row 5 / 4 = 1, which is 24 pixels right of x
            // and 24 pixels below y.
            int slotX = x + (i % COLUMNS) * SLOT_SIZE;
            int slotY = y + (i / COLUMNS) * SLOT_SIZE;
            // If selectedIndex matches no list position, no slot gets the highlight.
            extractSlot(graphics, font, arrows.get(i), slotX, slotY, i == selectedIndex);
        }
    }

    private void extractSlot(GuiGraphicsExtractor graphics, Font font, ItemStackTemplate arrow,
                             int x, int y, boolean selected) {
        if (selected) {
            // The back highlight goes under the slot background and the front highlight goes over
            // the item, so the item appears framed.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_HIGHLIGHT_BACK, x, y, SLOT_SIZE, SLOT_SIZE);
        }
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_BACKGROUND, x, y, SLOT_SIZE, SLOT_SIZE);
        ItemStack stack = arrow.create();
        // A margin of 4 centers the 16-pixel item in the 24-pixel slot: (24 - 16) / 2 = 4.
        graphics.item(stack, x + SLOT_MARGIN, y + SLOT_MARGIN);
        graphics.itemDecorations(font, stack, x + SLOT_MARGIN, y + SLOT_MARGIN);
        if (selected) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_HIGHLIGHT_FRONT, x, y, SLOT_SIZE, SLOT_SIZE);
        }
    }
}
