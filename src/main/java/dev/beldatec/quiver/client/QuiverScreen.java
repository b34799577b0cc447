package dev.beldatec.quiver.client;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.menu.QuiverMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * The quiver's inventory screen: the arrow slots drawn over the {@code container/quiver_screen}
 * panel sprite, with a settings button. Client-side only.
 */
public class QuiverScreen extends AbstractContainerScreen<QuiverMenu> {

    private static final int SCREEN_WIDTH = QuiverMenu.PANEL_WIDTH;
    private static final int SCREEN_HEIGHT = QuiverMenu.PANEL_HEIGHT;

    private static final Identifier PANEL = BeldaTec.id("container/quiver_screen");

    /** The settings gear that opens the config screen. */
    private static final WidgetSprites SETTINGS_SPRITES =
            new WidgetSprites(BeldaTec.id("icon/settings"), BeldaTec.id("icon/settings_highlighted"));
    private static final int SETTINGS_SIZE = 12;
    /** Gap between the gear and the panel's top/right edges. */
    private static final int SETTINGS_MARGIN = 6;

    public QuiverScreen(QuiverMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, SCREEN_WIDTH, SCREEN_HEIGHT);
        // Slot pads span y 20 to 38, so the inventory label at 43 sits just below the arrow row.
        this.inventoryLabelY = 43;
    }

    @Override
    protected void init() {
        super.init();
        // Settings gear at the top-right corner of the panel.
        ImageButton settings = addRenderableWidget(
                new ImageButton(
                        this.leftPos + SCREEN_WIDTH - SETTINGS_MARGIN - SETTINGS_SIZE, this.topPos + SETTINGS_MARGIN,
                        SETTINGS_SIZE, SETTINGS_SIZE, SETTINGS_SPRITES, b -> openSettings(),
                        Component.translatable("options.quiver.title")));
        settings.setTooltip(Tooltip.create(Component.translatable("options.quiver.title")));
    }

    /** Close this GUI and open the BeldaTec config screen. */
    private void openSettings() {
        Minecraft minecraft = this.minecraft;
        // There is no client or player to act on outside a live session, so the click is ignored.
        if (minecraft == null || minecraft.player == null) return;
        // The container is closed first so the quiver menu ends before the config screen replaces
        // it.
        minecraft.player.closeContainer();
        // With a null parent, closing the config screen returns to the game rather than to this
        // quiver screen.
        minecraft.setScreenAndShow(new QuiverConfigScreen(null));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PANEL, leftPos, topPos, SCREEN_WIDTH, SCREEN_HEIGHT);

        // A flat opaque pad per arrow slot, matching vanilla's slot look.
        int count = menu.tier().capacity();
        int padding = 1; // 16px slot + 1px on each side = 18px
        for (int i = 0; i < count; i++) {
            // arrowSlotX is the shared horizontal slot position (see QuiverMenu).
            int x = leftPos + QuiverMenu.arrowSlotX(i, count) - padding;
            int y = topPos + QuiverMenu.ARROW_ROW_Y;
            drawSlot(graphics, x, y);
        }
    }

    private static final int SLOT_FILL = 0xFF8B8B8B; // mid-gray, same as vanilla's slot well
    private static final int SLOT_SHADOW = 0xFF373737; // top/left shadow
    private static final int SLOT_HIGHLIGHT = 0xFFFFFFFF; // bottom/right highlight

    /** Draws one opaque, beveled slot (vanilla-style: gray body, dark top/left, light bottom/right). */
    private static void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 18, y + 18, SLOT_FILL);
        // The shadow is drawn before the highlight, so at the top-right and bottom-left corners
        // the highlight pixel wins.
        graphics.fill(x, y, x + 18, y + 1, SLOT_SHADOW);
        graphics.fill(x, y, x + 1, y + 18, SLOT_SHADOW);
        graphics.fill(x, y + 17, x + 18, y + 18, SLOT_HIGHLIGHT);
        graphics.fill(x + 17, y, x + 18, y + 18, SLOT_HIGHLIGHT);
    }
}
