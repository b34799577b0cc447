/*
 * Catches mouse clicks in any container screen. A right-click on a player-inventory slot holding a
 * quiver, with an empty cursor and without secondary use, requests opening that quiver. The click
 * is then consumed so vanilla handling never sees it.
 */
package dev.beldatec.quiver.mixin.client;

import dev.beldatec.quiver.client.QuiverClientHooks;
import dev.beldatec.quiver.item.QuiverItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Right-click a quiver in the player's own inventory to open it. */
@Mixin(AbstractContainerScreen.class)
public abstract class ContainerScreenMixin {

    @Shadow
    protected Slot hoveredSlot;

    @Inject(method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z",
            at = @At("HEAD"), cancellable = true)
    private void quiver$openOnRightClick(MouseButtonEvent event, boolean doubleClick,
                                         CallbackInfoReturnable<Boolean> cir) {
        // Button 1 is the right mouse button; other buttons keep their vanilla behaviour.
        if (event.button() != 1) {
            return;
        }
        Slot slot = this.hoveredSlot;
        // The check is on the slot's container, not the screen, so inventory slots shown under
        // other containers count too.
        if (slot == null
                || !(slot.container instanceof Inventory)
                || !(slot.getItem().getItem() instanceof QuiverItem)) {
            return;
        }
        // Only with an empty cursor.
        AbstractContainerScreen<?> self = (AbstractContainerScreen<?>) (Object) this;
        if (!self.getMenu().getCarried().isEmpty()) {
            return;
        }
        Player player = Minecraft.getInstance().player;
        // With secondary use active, the right-click falls through to normal slot handling.
        if (player != null && !player.isSecondaryUseActive()) {
            // getContainerSlot gives the inventory index, the kind of slot QuiverMenu looks up.
            QuiverClientHooks.requestOpen(player, slot.getContainerSlot());
            // Setting the return value cancels the rest of mouseClicked, so vanilla does not also
            // pick up or split the quiver.
            cir.setReturnValue(true);
        }
    }
}
