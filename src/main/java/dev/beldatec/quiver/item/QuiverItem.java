/*
 * Defines the quiver item. Using it records which inventory slot was used and, on the server,
 * opens the quiver menu titled with the held stack's name. Clicking arrows onto it, or it onto
 * arrows, goes through QuiverPickup.tryInsert, then plays a bundle sound and notifies the open
 * menu that the inventory changed. The tooltip and the fullness bar both read stored contents
 * through QuiverContents.read. The bar's width and colour come from fullness, which compares the
 * total arrow count with tier capacity times 64.
 */
package dev.beldatec.quiver.item;

import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.data.QuiverAccess;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.data.QuiverPickup;
import dev.beldatec.quiver.menu.QuiverMenu;
import dev.beldatec.quiver.menu.QuiverOpen;

import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

/** A quiver: stores arrows, opens its menu on use and shows a fullness bar. */
public class QuiverItem extends Item {
    /** Capacity is counted in slots of this many arrows. */
    private static final int ARROWS_PER_SLOT = 64;

    /**
     * The tier's capacity is the slot count that fullness, and so the bar, is measured against.
     */
    private final QuiverTier tier;

    public QuiverItem(QuiverTier tier, Item.Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public QuiverTier tier() {
        return tier;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // 40 is the offhand slot
        QuiverOpen.expect(player,
                hand == InteractionHand.MAIN_HAND ? player.getInventory().getSelectedSlot() : 40);
        // QuiverOpen.expect runs on both sides before this check. Only the server opens the menu,
        // while both sides return SUCCESS.
        if (!level.isClientSide()) {
            player.openMenu(new SimpleMenuProvider(
                    (syncId, inventory, opener) -> QuiverMenu.create(syncId, inventory),
                    held.getHoverName()));
        }
        return InteractionResult.SUCCESS;
    }

    // clicking arrows onto the quiver, or the quiver onto arrows, stores them;
    // a right-click moves a single arrow.
    @Override
    public boolean overrideOtherStackedOnMe(
            ItemStack self,
            ItemStack other,
            Slot slot,
            ClickAction clickAction,
            Player player,
            SlotAccess carriedItem) {
        // Returning false leaves the click to vanilla. Once an arrow stack meets a modifiable
        // slot, the click is consumed even if nothing fit, and the fail sound plays instead.
        if (other.isEmpty() || !QuiverAccess.isArrow(other) || !slot.allowModification(player)) {
            return false;
        }
        boolean inserted =
                clickAction == ClickAction.SECONDARY ? insertOne(self, other) : insertAll(self, other);
        playInsertSound(player, inserted);
        broadcastChanges(player);
        return true;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction clickAction, Player player) {
        ItemStack target = slot.getItem();
        if (target.isEmpty() || !QuiverAccess.isArrow(target) || !slot.allowModification(player)) {
            return false;
        }
        // tryInsert shrinks the copy by what fit, so moved is what left it. For example, with 20
        // arrows of which 12 fit, the copy ends at 8, moved is 12, and 12 are removed from the
        // slot.
        int wanted = clickAction == ClickAction.SECONDARY ? 1 : target.getCount();
        ItemStack moving = target.copyWithCount(wanted);
        QuiverPickup.tryInsert(self, moving);
        int moved = wanted - moving.getCount();
        // The slot is touched only when at least one arrow moved, so a full quiver leaves the slot
        // as it was.
        if (moved > 0) {
            slot.remove(moved);
            slot.setChanged();
        }
        playInsertSound(player, moved > 0);
        broadcastChanges(player);
        return true;
    }

    private static void broadcastChanges(Player player) {
        // Notifies the player's open container that the inventory changed; when there is no menu,
        // nothing is done.
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null) {
            menu.slotsChanged(player.getInventory());
        }
    }

    /**
     * Reports success if tryInsert took at least one arrow from incoming, which it shrinks in
     * place.
     */
    private static boolean insertAll(ItemStack quiver, ItemStack incoming) {
        int before = incoming.getCount();
        QuiverPickup.tryInsert(quiver, incoming);
        return incoming.getCount() < before;
    }

    /**
     * Tries a one-arrow copy and shrinks the real stack only when tryInsert returns true, so a
     * failed insert leaves incoming untouched.
     */
    private static boolean insertOne(ItemStack quiver, ItemStack incoming) {
        ItemStack single = incoming.copyWithCount(1);
        if (!QuiverPickup.tryInsert(quiver, single)) {
            return false;
        }
        incoming.shrink(1);
        return true;
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        QuiverContents contents = QuiverContents.read(stack);
        // An empty quiver shows no tooltip image at all.
        if (contents.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(new QuiverTooltip(contents.arrows(), contents.selectedIndex()));
    }

    // the fullness bar can be turned off in the config.
    @Override
    public boolean isBarVisible(ItemStack stack) {
        return QuiverConfig.get().showFullnessBar && !QuiverContents.read(stack).isEmpty();
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Width follows the summed arrow count against the tier's capacity, so stack boundaries
        // inside the quiver make no difference.
        return barWidth(totalArrows(QuiverContents.read(stack)), tier.capacity());
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // Hue is fullness divided by 3, so the bar runs from red when nearly empty towards green
        // (hue 1/3) when full.
        return Mth.hsvToRgb(
                fullness(totalArrows(QuiverContents.read(stack)), tier.capacity()) / 3.0F, 1.0F, 1.0F);
    }

    /** Total arrows across all stacks. */
    public static int totalArrows(QuiverContents contents) {
        int total = 0;
        // Sums the count of every stored template, whatever arrow type each holds.
        for (ItemStackTemplate arrow : contents.arrows()) {
            total += arrow.count();
        }
        return total;
    }

    /** 0..1, measured against the tier's arrow capacity. */
    public static float fullness(int totalArrows, int capacity) {
        // Guards the division against a zero capacity and keeps empty or negative totals at 0.
        if (totalArrows <= 0 || capacity <= 0) {
            return 0.0F;
        }
        // Capacity counts slots, so a 3-slot leather quiver holds 192 arrows, and 96 arrows give
        // 0.5. Totals above capacity are clamped to 1.
        return Math.min(1.0F, (float) totalArrows / (capacity * ARROWS_PER_SLOT));
    }

    /** Bar width in pixels, 0 to 13. */
    public static int barWidth(int totalArrows, int capacity) {
        if (totalArrows <= 0) {
            return 0;
        }
        // a non-empty quiver always shows at least one pixel
        return Mth.clamp(Math.round(13.0F * fullness(totalArrows, capacity)), 1, 13);
    }

    private static void playInsertSound(Player player, boolean inserted) {
        if (inserted) {
            // Success uses volume 0.8 with pitch randomised between 0.8 and 1.2; the fail sound
            // plays at a fixed volume and pitch.
            player.playSound(
                    SoundEvents.BUNDLE_INSERT, 0.8F, 0.8F + player.level().getRandom().nextFloat() * 0.4F);
        } else {
            player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
        }
    }
}
