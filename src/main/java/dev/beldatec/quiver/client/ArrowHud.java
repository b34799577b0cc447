package dev.beldatec.quiver.client;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.config.HudAnchor;
import dev.beldatec.quiver.config.HudVisibility;
import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.data.QuiverBorrow;
import dev.beldatec.quiver.data.QuiverContents;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.ProjectileWeaponItem;

/**
 * HUD overlay: a selection panel anchored at a configurable {@link HudAnchor} showing the
 * loaded arrows with the selected one boxed. The selected arrow's name can be drawn
 * beside/above the selected slot in a configurable direction. All cosmetics and
 * positioning are driven by the player's {@link QuiverConfig}.
 */
public final class ArrowHud {

    private static final Identifier SELECTION =
            Identifier.withDefaultNamespace("hud/hotbar_selection");

    private static final int SLOT = 20;
    private static final int SELECTION_SIZE = 24;
    private static final int SELECTION_OVERHANG = 2;

    private static final int PANEL_BACKGROUND = 0x90000000;
    private static final int PANEL_BORDER = 0xFF3F3F3F;
    private static final int LABEL_COLOR = 0xFFFFFFFF;
    private static final int LABEL_GAP = 4;
    private static final int FONT_HEIGHT = 9;

    private ArrowHud() {}

    // The currently-selected slot index and the time of its last change, used by
    // HudVisibility.ON_CHANGE to briefly reveal the panel after a scroll.
    private static int lastSelectedIndex = -1;
    /**
     * This state is static and shared by every quiver. Swapping to a quiver with the same selected
     * index does not count as a change.
     */
    private static long lastChangeAt;

    public static void render(GuiGraphicsExtractor graphics, Font font, Player player) {
        QuiverConfig config = QuiverConfig.get();
        if (!config.hudEnabled) return;

        ItemStack quiver = QuiverBorrow.findQuiver(player);
        if (quiver.isEmpty()) return;
        QuiverContents contents = quiver.get(BeldaTec.CONTENTS);
        if (contents == null || contents.isEmpty()) return;
        if (!shouldShow(config, player, contents)) return;

        float factor = config.hudScale.factor();
        if (factor == 1.0f) {
            // Default scale: no matrix push needed.
            draw(graphics, font, config, contents, graphics.guiWidth(), graphics.guiHeight());
            return;
        }

        // Scale around the top-left of GUI space; the scaled pose's coordinate space is the full GUI
        // divided by `factor`, so hand the draw that dimension to keep the anchors edge-hugging.
        graphics.pose().pushMatrix();
        graphics.pose().scale(factor, factor);
        draw(graphics, font, config, contents,
                Math.round(graphics.guiWidth() / factor), Math.round(graphics.guiHeight() / factor));
        graphics.pose().popMatrix();
    }

    private static void draw(GuiGraphicsExtractor graphics, Font font, QuiverConfig config, QuiverContents contents,
                             int guiWidth, int guiHeight) {
        List<ItemStackTemplate> arrows = contents.arrows();
        HudAnchor anchor = config.hudAnchor;
        boolean horizontal = anchor.horizontal();

        // Horizontal anchors lay the slots out in a row, and vertical anchors lay them out in a
        // column. The panel is always one slot thick across.
        int axisSlots = horizontal ? arrows.size() : 1;
        int crossSlots = horizontal ? 1 : arrows.size();
        // The +2 is a 1px border on each side. For example, three arrows in a row give a 62 x 22
        // panel.
        int panelWidth = axisSlots * SLOT + 2;
        int panelHeight = crossSlots * SLOT + 2;

        HudAnchor.Placement panel = anchor.place(guiWidth, guiHeight, panelWidth, panelHeight);

        graphics.fill(panel.x(), panel.y(), panel.x() + panelWidth, panel.y() + panelHeight, PANEL_BACKGROUND);
        graphics.outline(panel.x(), panel.y(), panelWidth, panelHeight, PANEL_BORDER);

        int selected = contents.selectedIndex();
        // If no slot matches the selected index, the label falls back to the first slot's
        // position.
        int selectedSlotX = panel.x() + 1;
        int selectedSlotY = panel.y() + 1;

        for (int i = 0; i < arrows.size(); i++) {
            int slotX = panel.x() + 1 + (horizontal ? i * SLOT : 0);
            int slotY = panel.y() + 1 + (horizontal ? 0 : i * SLOT);

            if (i == selected) {
                selectedSlotX = slotX;
                selectedSlotY = slotY;
                // The 24px sprite hangs 2px over each side of the 20px slot (2 + 20 + 2 = 24), so
                // it is centred on the slot.
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SELECTION,
                        slotX - SELECTION_OVERHANG, slotY - SELECTION_OVERHANG,
                        SELECTION_SIZE, SELECTION_SIZE);
            }

            ItemStack display = arrows.get(i).create();
            // The offset of 2 centres the 16px item in the 20px slot: (20 - 16) / 2 = 2.
            graphics.item(display, slotX + 2, slotY + 2);
            graphics.itemDecorations(font, display, slotX + 2, slotY + 2);
        }

        if (config.showArrowName) {
            // This relies on selectedIndex being a valid index into arrows. The list is never
            // empty here, because render returns early on empty contents.
            drawArrowName(graphics, font, anchor, arrows.get(selected).create().getHoverName(),
                    panel, panelWidth, selectedSlotX, selectedSlotY);
        }
    }

    /** Draws the selected arrow's name just beside/above the selected slot. */
    private static void drawArrowName(GuiGraphicsExtractor graphics, Font font, HudAnchor anchor,
                                      Component name, HudAnchor.Placement panel,
                                      int panelWidth, int selectedSlotX, int selectedSlotY) {
        int textWidth = font.width(name);
        // Vertically centres the 9px text in the 20px slot: (20 - 9) / 2 = 5.
        int rowY = selectedSlotY + (SLOT - FONT_HEIGHT) / 2;
        int x;
        int y;
        switch (anchor.label()) {
            case RIGHT -> {
                x = panel.x() + panelWidth + LABEL_GAP;
                y = rowY;
            }
            case LEFT -> {
                // The text is right-aligned so that it ends LABEL_GAP pixels left of the panel.
                x = panel.x() - LABEL_GAP - textWidth;
                y = rowY;
            }
            default -> {
                // The slot terms cancel out, so this is panel.x + (panelWidth - textWidth) / 2.
                // The label is centred over the whole panel, not over the selected slot.
                x = selectedSlotX + (panelWidth - textWidth) / 2 - (selectedSlotX - panel.x());
                y = panel.y() - LABEL_GAP - FONT_HEIGHT;
            }
        }
        graphics.text(font, name, x, y, LABEL_COLOR, true);
    }

    /** Decides whether the panel is visible this frame for the configured {@code HudVisibility}. */
    private static boolean shouldShow(QuiverConfig config, Player player, QuiverContents contents) {
        // The selection is tracked on every shown frame, whatever the mode. Because
        // lastSelectedIndex starts at -1, the first frame always counts as a change.
        int selected = contents.selectedIndex();
        if (selected != lastSelectedIndex) {
            lastSelectedIndex = selected;
            lastChangeAt = Util.getMillis();
        }
        return switch (config.hudVisibility) {
            case ALWAYS -> true;
            case HOLDING_WEAPON -> isHoldingProjectileWeapon(player);
            // The panel stays visible for ON_CHANGE_MILLIS after the last selection change.
            case ON_CHANGE -> Util.getMillis() - lastChangeAt < HudVisibility.ON_CHANGE_MILLIS;
        };
    }

    private static boolean isHoldingProjectileWeapon(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).getItem() instanceof ProjectileWeaponItem) return true;
        }
        return false;
    }
}
