package dev.beldatec.quiver.net;

import dev.beldatec.quiver.data.QuiverBorrow;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverItem;
import dev.beldatec.quiver.menu.QuiverMenu;
import dev.beldatec.quiver.menu.QuiverOpen;

import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Platform-agnostic handling for the serverbound quiver packets. */
public final class QuiverNetworking {
    private QuiverNetworking() {}

    /** Selects the active ammo slot on the player's quiver. */
    public static void handleSelect(Player player, int index) {
        ItemStack quiver = QuiverBorrow.findQuiver(player);
        if (quiver.isEmpty()) return;

        // A loan from a shot earlier in this tick is settled first, so the arrows it used come off
        // the stack that was shot rather than the newly selected one.
        QuiverBorrow.settleAll(player);
        QuiverContents contents = QuiverContents.read(quiver);
        // With zero or one stored stack there is nothing to switch to, so the write is skipped.
        if (contents.size() <= 1) return;

        QuiverContents.store(quiver, contents.withSelected(index));
    }

    /**
     * Opens the quiver GUI for a specific inventory slot. The client names the slot; the server validates it's really
     * a quiver before opening.
     */
    public static void handleOpen(Player player, int slot) {
        Inventory inventory = player.getInventory();
        // The slot comes from the client and may be any int, so it is bounds-checked before
        // getItem.
        if (slot < 0 || slot >= inventory.getContainerSize()) return;

        ItemStack stack = inventory.getItem(slot);
        // A valid slot can still hold something else, so the item itself is checked.
        if (!(stack.getItem() instanceof QuiverItem)) return;

        // Must run before openMenu: the menu factory receives no slot and is invoked inside
        // openMenu.
        QuiverOpen.expect(player, slot);
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> QuiverMenu.create(id, inv), stack.getHoverName()));
    }
}
