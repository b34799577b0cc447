/*
 * Shows a quiver's arrows as one row of slots sized by its tier, followed by the player's 27
 * inventory and 9 hotbar slots. The constructor copies the quiver stack's stored contents into a
 * SimpleContainer. After that, every change to the container goes through slotsChanged, which on
 * the server writes the compacted arrows back into the stack. Each broadcastChanges compares the
 * stored contents with lastKnown and reloads the slots when something else changed them. The
 * loading flag keeps filling the container from causing a write back. The menu stays valid only
 * while its slot holds the very same stack object.
 */
package dev.beldatec.quiver.menu;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverItem;
import dev.beldatec.quiver.item.QuiverTier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/** Opening a quiver; arrows live in each item's own component, live-mirrored into slots while open. */
public class QuiverMenu extends AbstractContainerMenu {

    public static final int PANEL_WIDTH = 176;
    public static final int PANEL_HEIGHT = 137;
    /** Y of the arrow row inside the panel. */
    public static final int ARROW_ROW_Y = 20;

    /**
     * Pixel step between neighbouring slots, used for both rows and columns.
     */
    private static final int SLOT = 18;
    private static final int INVENTORY_X = 8;
    private static final int INVENTORY_Y = 51;
    /**
     * 111 is the inventory top 51 plus three rows of 18 (105), plus a 6-pixel gap.
     */
    private static final int HOTBAR_Y = 111;

    private final Player player;
    private final int quiverSlot;
    private final ItemStack quiverStack;
    private final QuiverTier tier;

    private final SimpleContainer container;
    /**
     * Starts true so that filling the container in the constructor does not call slotsChanged and
     * save a half-filled list.
     */
    private boolean loading = true;
    /**
     * Contents as last read or written by this menu; refreshFromComponentIfChanged treats any
     * difference as an outside edit.
     */
    private QuiverContents lastKnown = QuiverContents.EMPTY;

    /**
     * Menu factory. The quiver usually comes from the slot stored in {@link QuiverOpen}; when
     * that slot no longer holds a quiver, fall back to whatever quiver the player holds.
     */
    public static QuiverMenu create(int syncId, Inventory inventory) {
        // take removes the stored slot, so a second menu built from the same request falls back
        // below.
        int slot = QuiverOpen.take(inventory.player);
        if (!holdsQuiver(inventory, slot)) {
            // This may still give -1 when neither hand holds a quiver. The constructor then uses
            // an empty stack, and stillValid returns false.
            slot = findHeldQuiverSlot(inventory.player);
        }
        return new QuiverMenu(syncId, inventory, slot);
    }

    /** Inventory slot of a quiver held in either hand, or {@code -1}. */
    public static int findHeldQuiverSlot(Player player) {
        Inventory inventory = player.getInventory();
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).getItem() instanceof QuiverItem) {
                // The main hand is checked first, so it wins when both hands hold quivers; the off
                // hand maps to inventory index 40.
                return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40;
            }
        }
        return -1;
    }

    private static boolean holdsQuiver(Inventory inventory, int slot) {
        return slot >= 0 && slot < inventory.getContainerSize()
                && inventory.getItem(slot).getItem() instanceof QuiverItem;
    }

    private QuiverMenu(int syncId, Inventory inventory, int quiverSlot) {
        super(BeldaTec.QUIVER_MENU, syncId);
        this.player = inventory.player;
        this.quiverSlot = quiverSlot;
        // Keeps the stack in the inventory itself, not a copy, so stores land in it and stillValid
        // can compare by identity.
        this.quiverStack = holdsQuiver(inventory, quiverSlot)
                ? inventory.getItem(quiverSlot) : ItemStack.EMPTY;
        this.tier = quiverStack.getItem() instanceof QuiverItem quiverItem
                ? quiverItem.tier() : QuiverTier.LEATHER;

        // Forwards every container change to slotsChanged, so each edit is saved right away once
        // loading is false.
        this.container = new SimpleContainer(tier.capacity()) {
            @Override
            public void setChanged() {
                super.setChanged();
                if (!loading) {
                    QuiverMenu.this.slotsChanged(this);
                }
            }
        };

        loadFromComponent();
        // Cleared only after the first load, so from here on edits are saved.
        loading = false;

        // Arrow slots must come first: quickMoveStack takes menu indices below capacity to be
        // arrow slots.
        addArrowSlots();
        addPlayerSlots(inventory);
    }

    public QuiverTier tier() {
        return tier;
    }

    /** X of the {@code index}-th arrow slot — shared by slot placement and drawing. */
    public static int arrowSlotX(int index, int capacity) {
        // Centres the row in the panel. Example with capacity 4: rowWidth 72, left (176-72)/2 =
        // 52, so slot 0 sits at x 53 and slot 1 at 71.
        int rowWidth = capacity * SLOT;
        int left = (PANEL_WIDTH - rowWidth) / 2;
        return left + 1 + index * SLOT;
    }

    private void addArrowSlots() {
        for (int i = 0; i < tier.capacity(); i++) {
            addSlot(new ArrowSlot(container, i, arrowSlotX(i, tier.capacity()), ARROW_ROW_Y + 1));
        }
    }

    private void addPlayerSlots(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The offset of 9 maps the three rows onto inventory indices 9 to 35; the hotbar
                // below uses 0 to 8.
                addSlot(new Slot(inventory, col + row * 9 + 9,
                        INVENTORY_X + col * SLOT, INVENTORY_Y + row * SLOT));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, INVENTORY_X + col * SLOT, HOTBAR_Y));
        }
    }

    private void loadFromComponent() {
        lastKnown = QuiverContents.read(quiverStack);
        List<ItemStackTemplate> arrows = lastKnown.arrows();
        for (int i = 0; i < container.getContainerSize(); i++) {
            // Slots beyond the stored arrows are emptied; stored arrows beyond capacity are not
            // shown.
            container.setItem(i, i < arrows.size() ? arrows.get(i).create() : ItemStack.EMPTY);
        }
    }

    /** The open container's slots; {@code null} marks an empty slot (see {@link #compact}). */
    private List<ItemStackTemplate> containerTemplates() {
        List<ItemStackTemplate> slots = new ArrayList<>(container.getContainerSize());
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            // A null keeps its place, so list positions match slot indices.
            slots.add(stack.isEmpty() ? null : ItemStackTemplate.fromNonEmptyStack(stack));
        }
        return slots;
    }

    /**
     * The slot list with its {@code null} (empty) slots removed, so the stored contents are a
     * dense list of arrows.
     */
    public static List<ItemStackTemplate> compact(List<ItemStackTemplate> slots) {
        // Order is kept: [a, null, b] becomes [a, b].
        List<ItemStackTemplate> arrows = new ArrayList<>(slots.size());
        for (ItemStackTemplate template : slots) {
            if (template != null) {
                arrows.add(template);
            }
        }
        return arrows;
    }

    private void saveToComponent() {
        // Only the server writes; on the client the container just mirrors what is synced.
        if (loading || player.level().isClientSide()) {
            return;
        }
        // The menu never edits the selection, so the current selectedIndex is carried over.
        int selected = QuiverContents.read(quiverStack).selectedIndex();
        QuiverContents.store(quiverStack,
                new QuiverContents(compact(containerTemplates()), selected));
        // Re-reading makes lastKnown equal what was stored, so the next tick does not take this
        // menu's own write for an outside change.
        lastKnown = QuiverContents.read(quiverStack);
    }

    /**
     * Reloads the slots when the quiver's component was changed outside this menu; otherwise
     * a tick costs one comparison.
     */
    private void refreshFromComponentIfChanged() {
        // An empty stack means no quiver was found, so there is nothing to compare.
        if (loading || player.level().isClientSide() || quiverStack.isEmpty()) {
            return;
        }
        if (QuiverContents.read(quiverStack).equals(lastKnown)) {
            return;
        }
        // Set during the reload so the setItem calls do not save the list back while it is being
        // rebuilt.
        loading = true;
        loadFromComponent();
        loading = false;
    }

    @Override
    public void slotsChanged(Container changed) {
        // Only the arrow container triggers a save; player inventory changes pass straight to the
        // base class.
        if (changed == container) {
            saveToComponent();
        }
        super.slotsChanged(changed);
    }

    @Override
    public void broadcastChanges() {
        // Runs before the broadcast, so reloaded slots go out in the same sync.
        refreshFromComponentIfChanged();
        super.broadcastChanges();
    }

    @Override
    public void removed(Player player) {
        // Saves once more when the menu closes.
        saveToComponent();
        super.removed(player);
    }

    @Override
    public boolean stillValid(Player player) {
        // The check is by reference: a moved or replaced quiver, even an equal one, closes the
        // menu.
        return !quiverStack.isEmpty()
                && quiverSlot >= 0
                && quiverSlot < player.getInventory().getContainerSize()
                && player.getInventory().getItem(quiverSlot) == quiverStack;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        int arrowSlots = tier.capacity();
        // Moves from an arrow slot into the player slots, filling from the end; from a player slot
        // it moves into the arrow row. Returning EMPTY when nothing moved ends the shift-click.
        if (index < arrowSlots) {
            if (!this.moveItemStackTo(stack, arrowSlots, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, arrowSlots, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Writes the result of the move; on the client this returns without doing anything.
        saveToComponent();
        return original;
    }
}
