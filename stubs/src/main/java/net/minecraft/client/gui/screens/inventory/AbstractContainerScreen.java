// Stand-in host (stubs/): Minecraft's AbstractContainerScreen (clicks go to the server's menu, as the network would send them), only as the mod calls it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final int imageWidth;
    protected final int imageHeight;
    public int leftPos;
    public int topPos;
    protected int inventoryLabelY;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    public T getMenu() {
        return menu;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** Hovers the slot under the mouse, if any. */
    public void mouseMoved(double x, double y) {
        hoveredSlot = menu.slots.stream().filter(slot -> x >= leftPos + slot.x && x < leftPos + slot.x + 16
                && y >= topPos + slot.y && y < topPos + slot.y + 16).findFirst().orElse(null);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Clicks off every slot do nothing here; Minecraft can drop the carried stack.
        if (hoveredSlot == null) {
            return false;
        }
        // Minecraft clicks the client menu and sends a packet; this runs the click on the
        // integrated server's menu and copies back only the carried stack.
        Player server = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        server.containerMenu.clicked(hoveredSlot.index, event.button(),
                event.hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, server);
        menu.setCarried(server.containerMenu.getCarried().copy());
        return true;
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
    }
}
