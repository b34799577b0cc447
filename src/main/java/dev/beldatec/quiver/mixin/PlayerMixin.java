/*
 * Runs at the start of Player.getProjectile. When QuiverBorrow finds a quiver and lends a
 * non-empty arrow stack, that stack becomes the result and the vanilla search is skipped.
 * Otherwise the method continues as normal.
 */
package dev.beldatec.quiver.mixin;

import dev.beldatec.quiver.data.QuiverBorrow;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Supplies arrows from a quiver when the player's projectile is looked up. */
@Mixin(Player.class)
public abstract class PlayerMixin {

    @Inject(method = "getProjectile", at = @At("HEAD"), cancellable = true)
    private void quiver$supplyFromQuiver(ItemStack weapon, CallbackInfoReturnable<ItemStack> cir) {
        Player self = (Player) (Object) this;
        ItemStack quiver = QuiverBorrow.findQuiver(self);
        if (quiver.isEmpty()) {
            return;
        }
        ItemStack borrowed = QuiverBorrow.borrow(quiver);
        if (borrowed.isEmpty()) {
            return;
        }
        // Only the server records the borrow with QuiverBorrow.open; the client still gets the
        // same arrow stack back.
        if (!self.level().isClientSide()) {
            QuiverBorrow.open(self, quiver, borrowed);
        }
        cir.setReturnValue(borrowed);
    }
}
