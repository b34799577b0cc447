package dev.beldatec.quiver.menu;

import dev.beldatec.quiver.data.QuiverAccess;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** One slot of the quiver's container; it accepts arrows only. */
final class ArrowSlot extends Slot {

    ArrowSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return QuiverAccess.isArrow(stack);
    }
}
