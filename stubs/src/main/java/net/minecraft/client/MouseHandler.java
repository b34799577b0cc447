// Stand-in host (stubs/): Minecraft's MouseHandler (a scroll moves the hotbar selection), only as the mod calls it.
package net.minecraft.client;

import net.minecraft.world.entity.player.Inventory;

public class MouseHandler {
    private final Minecraft minecraft;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onScroll(long window, double xOffset, double yOffset) {
        if (minecraft.player != null && yOffset != 0.0) {
            Inventory inventory = minecraft.player.getInventory();
            inventory.setSelectedSlot(Math.floorMod(inventory.getSelectedSlot() - (int) Math.signum(yOffset), 9));
        }
    }
}
