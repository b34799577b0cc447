/*
 * Adds the hotbar arrow indicator to the HUD each frame, through ArrowHud, once the vanilla HUD
 * state has been extracted.
 */
package dev.beldatec.quiver.mixin.client;

import dev.beldatec.quiver.client.ArrowHud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hotbar arrow indicator, drawn after {@link Hud#extractRenderState} unless the HUD is hidden. */
@Mixin(Hud.class)
public abstract class HudMixin {

    /**
     * Injecting at TAIL adds the indicator after everything the vanilla method extracts.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void quiver$renderArrowIndicator(GuiGraphicsExtractor graphics, DeltaTracker delta, CallbackInfo ci) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        // The cast reaches the HUD instance this mixin is applied to; with no local player or a
        // hidden HUD nothing is added.
        if (player != null && !((Hud) (Object) this).isHidden()) {
            ArrowHud.render(graphics, minecraft.font, player);
        }
    }
}
