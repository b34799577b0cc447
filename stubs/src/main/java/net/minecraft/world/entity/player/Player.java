// Stand-in host (stubs/): Minecraft's Player (plays sounds into a list a run can read), only as the mod calls it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final Level level;
    private final UUID uuid;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private int containerCounter;
    private boolean shiftKeyDown;

    protected Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40);
    }

    public void openMenu(SimpleMenuProvider provider) {
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.menuConstructor().createMenu(containerCounter, inventory, this);
    }

    public void closeContainer() {
        doCloseContainer();
    }

    public void doCloseContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Only records the sound and ignores volume and pitch, unlike Minecraft, which plays it in
        // the world.
        sounds.add(sound);
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    /** The arrows a weapon would shoot: the first arrow stack in the inventory. */
    public ItemStack getProjectile(ItemStack weapon) {
        // Ignores the weapon and never checks the hands first, unlike Minecraft, which prefers a
        // held projectile the weapon supports.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).is(ItemTags.ARROWS)) {
                return inventory.getItem(i);
            }
        }
        return ItemStack.EMPTY;
    }
}
