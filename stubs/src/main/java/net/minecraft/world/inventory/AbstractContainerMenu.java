// Stand-in host (stubs/): Minecraft's AbstractContainerMenu (vanilla pickup and shift clicks), only as the mod calls it.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public void slotsChanged(Container container) {
    }

    /**
     * Does nothing here, unlike Minecraft, where it sends changed slots to the menu's listeners.
     */
    public void broadcastChanges() {
    }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            player.getInventory().add(carried);
            carried = ItemStack.EMPTY;
        }
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Merges into equal stacks first, then fills empty slots that accept the stack. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.getItem();
                boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(here, stack)
                        : here.isEmpty() && slot.mayPlace(stack);
                int room = slot.getMaxStackSize(stack) - here.getCount();
                if (fits && room > 0) {
                    if (here.isEmpty()) {
                        slot.set(stack.split(room));
                    } else {
                        here.grow(stack.split(room).getCount());
                        slot.setChanged();
                    }
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** A click on a slot: button 0 is left, 1 is right. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        if (type == ClickType.QUICK_MOVE) {
            // Calls quickMoveStack only once, unlike Minecraft, which repeats it while the slot
            // still holds the same item.
            quickMoveStack(player, slotId);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack here = slot.getItem();
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        if (carried.getItem().overrideStackedOnOther(carried, slot, action, player)
                || here.getItem().overrideOtherStackedOnMe(here, carried, slot, action, player, this::getCarried)) {
            return;
        }
        // The mayPickup and allowModification checks that Minecraft makes before taking or placing
        // are skipped here.
        if (carried.isEmpty()) {
            carried = slot.remove(action == ClickAction.PRIMARY ? here.getCount() : (here.getCount() + 1) / 2);
        } else if (here.isEmpty() || ItemStack.isSameItemSameComponents(here, carried)) {
            slot.safeInsert(carried, action == ClickAction.PRIMARY ? carried.getCount() : 1);
        } else if (slot.mayPlace(carried)) {
            slot.set(carried);
            carried = here;
        }
    }
}
