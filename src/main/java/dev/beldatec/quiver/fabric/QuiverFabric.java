/*
 * Fabric server-side entry point that hands a FabricRegistry to BeldaTec.init and then hooks the
 * shared quiver logic into Fabric events. init runs first so that its registrations exist before
 * any listener can use them. Quivers of each tier are added to the combat creative tab,
 * QuiverBorrow.settleAll runs for each online player at the end of every server tick, and two
 * client-to-server payloads are wired to QuiverNetworking handlers.
 */
package dev.beldatec.quiver.fabric;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.data.QuiverBorrow;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.net.OpenQuiverPayload;
import dev.beldatec.quiver.net.QuiverNetworking;
import dev.beldatec.quiver.net.SelectArrowPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public class QuiverFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        BeldaTec.init(new FabricRegistry());

        CreativeModeTabEvents.modifyOutputEvent(BeldaTec.COMBAT_TAB).register((FabricCreativeModeTabOutput out) -> {
            // One stack per tier, in QuiverTier declaration order.
            for (QuiverTier tier : QuiverTier.values()) {
                out.accept(BeldaTec.quiver(tier));
            }
        });

        ServerTickEvents.END_SERVER_TICK.register((server) -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                QuiverBorrow.settleAll(player);
            }
        });

        // The payload type and its codec are registered before the receiver, because Fabric only
        // accepts receivers for known payload types; the handler gets the sending player and the
        // chosen arrow index.
        PayloadTypeRegistry.serverboundPlay().register(SelectArrowPayload.TYPE, SelectArrowPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SelectArrowPayload.TYPE,
                (payload, context) -> QuiverNetworking.handleSelect(context.player(), payload.index()));

        PayloadTypeRegistry.serverboundPlay().register(OpenQuiverPayload.TYPE, OpenQuiverPayload.STREAM_CODEC);
        // Same pattern for opening: the sending player and the requested slot go to handleOpen.
        ServerPlayNetworking.registerGlobalReceiver(OpenQuiverPayload.TYPE,
                (payload, context) -> QuiverNetworking.handleOpen(context.player(), payload.slot()));
    }
}
