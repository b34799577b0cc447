/*
 * Client entry point that connects the shared quiver client code to Fabric. It binds the quiver
 * menu type to QuiverScreen, registers each quiver key mapping, and supplies the tooltip renderer.
 * It also installs callbacks in QuiverClientHooks that send the same two payloads the server side
 * registers receivers for.
 */
package dev.beldatec.quiver.fabric;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.client.ClientQuiverTooltip;
import dev.beldatec.quiver.client.QuiverClientHooks;
import dev.beldatec.quiver.client.QuiverKeys;
import dev.beldatec.quiver.client.QuiverScreen;
import dev.beldatec.quiver.item.QuiverTooltip;
import dev.beldatec.quiver.net.OpenQuiverPayload;
import dev.beldatec.quiver.net.SelectArrowPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public class QuiverFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        MenuScreens.register(BeldaTec.QUIVER_MENU, QuiverScreen::new);

        for (KeyMapping key : QuiverKeys.all()) {
            KeyMappingHelper.registerKeyMapping(key);
        }

        ClientTooltipComponentCallback.EVENT.register((TooltipComponent data) ->
                data instanceof QuiverTooltip quiver ? new ClientQuiverTooltip(quiver) : null);

        // Shared client code calls these hooks to send packets without referring to Fabric
        // networking itself.
        QuiverClientHooks.setSender(index -> ClientPlayNetworking.send(new SelectArrowPayload(index)));
        QuiverClientHooks.setOpener(slot -> ClientPlayNetworking.send(new OpenQuiverPayload(slot)));
    }
}
