// Stand-in host (stubs/): Minecraft's Slot, only as the mod calls it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setByPlayer(ItemStack stack) {
        set(stack);
    }

    public void setChanged() {
        container.setChanged();
    }

    public ItemStack remove(int amount) {
        return container.removeItem(slot, amount);
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public boolean allowModification(Player player) {
        return mayPickup(player) && mayPlace(getItem());
    }

    public int getMaxStackSize(ItemStack stack) {
        // Ignores the container's own limit, unlike Minecraft, which takes the smaller of the
        // slot's and the stack's maximum.
        return stack.getMaxStackSize();
    }

    public int getContainerSlot() {
        return slot;
    }

    /** Puts up to {@code amount} of the stack here, shrinking it; returns it. */
    public ItemStack safeInsert(ItemStack stack, int amount) {
        ItemStack here = getItem();
        int moved = Math.min(Math.min(amount, stack.getCount()), getMaxStackSize(stack) - here.getCount());
        if (moved > 0 && mayPlace(stack)) {
            if (here.isEmpty()) {
                set(stack.split(moved));
            } else if (ItemStack.isSameItemSameComponents(here, stack)) {
                here.grow(stack.split(moved).getCount());
                set(here);
            }
        }
        return stack;
    }
}
