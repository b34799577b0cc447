package dev.beldatec.quiver.mixin.client;

import dev.beldatec.quiver.client.QuiverClientHooks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Scrolling with the modifier held switches the quiver's arrow instead of the hotbar slot. */
@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void quiver$switchArrow(long window, double xOffset, double yOffset, CallbackInfo ci) {
        Player player = Minecraft.getInstance().player;
        // Cancelling skips the vanilla hotbar scroll for this input; an unconsumed scroll moves the
        // hotbar as usual.
        if (player != null && QuiverClientHooks.handleScroll(player, yOffset)) {
            ci.cancel();
        }
    }
}
