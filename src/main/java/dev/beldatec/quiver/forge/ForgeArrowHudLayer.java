/*
 * Adds one overlay layer to Forge's layered GUI draw when the overlay-layers event fires. Each
 * frame, that layer draws the arrow HUD for the local player.
 */
package dev.beldatec.quiver.forge;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.client.ArrowHud;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;

/** Renders the selected-arrow HUD on Forge's GUI layer stack. */
final class ForgeArrowHudLayer {
    private static final Identifier LAYER = BeldaTec.id("arrow_hud");

    private ForgeArrowHudLayer() {}

    static void register() {
        AddGuiOverlayLayersEvent.BUS.addListener(event ->
                event.getLayeredDraw().add(LAYER, (graphics, delta) -> {
                    Minecraft minecraft = Minecraft.getInstance();
                    Player player = minecraft.player;
                    // Draws nothing before a player exists, such as on the title screen, or while
                    // the HUD is hidden.
                    if (player == null || minecraft.gui.hud.isHidden()) {
                        return;
                    }
                    ArrowHud.render(graphics, minecraft.font, player);
                }));
    }
}
