/*
 * After every client tick, makes sure the quiver config is loaded, then polls the quiver key
 * actions for the local player when there is one.
 */
package dev.beldatec.quiver.mixin.client;

import dev.beldatec.quiver.client.QuiverConfigFile;
import dev.beldatec.quiver.client.QuiverKeys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Polls the quiver key actions at the end of every client tick. */
@Mixin(Minecraft.class)
public abstract class ClientTickMixin {

    /**
     * Shadowing gives this mixin access to the client's current local player.
     */
    @Shadow
    public LocalPlayer player;

    @Inject(method = "tick", at = @At("TAIL"))
    private void quiver$pollArrowKeys(CallbackInfo ci) {
        QuiverConfigFile.ensureLoaded();
        // The player is null while no world is joined, and key actions need one.
        if (player != null) {
            QuiverKeys.pollActions(player);
        }
    }
}
