/*
 * Wires the mod into Forge at load. The constructor builds a ForgeRegistry, binds it to the mod
 * bus and passes it to the shared init. It then subscribes listeners for client setup, key
 * mappings, tooltip factories, the creative tab and the post player tick, and builds the network
 * channel last. On the physical client it also registers the config screen and the arrow HUD
 * layer. The channel is held in a static field so clientSetup can give the client hooks senders
 * that wrap selection and open requests as serverbound payloads.
 */
package dev.beldatec.quiver.forge;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.client.ClientQuiverTooltip;
import dev.beldatec.quiver.client.QuiverClientHooks;
import dev.beldatec.quiver.client.QuiverKeys;
import dev.beldatec.quiver.client.QuiverScreen;
import dev.beldatec.quiver.data.QuiverBorrow;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.item.QuiverTooltip;
import dev.beldatec.quiver.net.OpenQuiverPayload;
import dev.beldatec.quiver.net.QuiverNetworking;
import dev.beldatec.quiver.net.SelectArrowPayload;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;

/**
 * Forge entrypoint. Binds a {@link ForgeRegistry} to the mod bus and passes it to
 * {@link BeldaTec#init}.
 */
@Mod("quiver")
public final class QuiverForge {
    /**
     * Static so the method-reference listeners and the sender lambdas built in clientSetup can
     * reach the channel.
     */
    private static Channel<CustomPacketPayload> channel;

    public QuiverForge(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();

        ForgeRegistry registry = new ForgeRegistry();
        registry.bind(modBusGroup);

        // Register calls made during init only queue suppliers; the actual items, components,
        // serializers and menus come into being when the mod bus fires its registry events.
        BeldaTec.init(registry);

        // These two hookups run only on the physical client, so their client-side classes are not
        // loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeConfigScreen.register();
            ForgeArrowHudLayer.register();
        }

        FMLClientSetupEvent.getBus(modBusGroup).addListener(QuiverForge::clientSetup);
        RegisterKeyMappingsEvent.BUS.addListener(QuiverForge::registerKeys);
        RegisterClientTooltipComponentFactoriesEvent.BUS.addListener(QuiverForge::registerTooltips);
        BuildCreativeModeTabContentsEvent.BUS.addListener(QuiverForge::addToCreativeTab);
        // runs on both sides; the guard keeps inventory writes server-only.
        TickEvent.PlayerTickEvent.Post.BUS.addListener(QuiverForge::onPlayerTick);
        // both sides register the same packets.
        channel = registerNetwork();
    }

    private static Channel<CustomPacketPayload> registerNetwork() {
        // Protocol version 1 on both sides. Both payloads are serverbound play packets. Each
        // handler passes the sending player, plus the payload's index or slot, to the shared
        // networking code.
        return ChannelBuilder.named(BeldaTec.id("main"))
                .networkProtocolVersion(1)
                .payloadChannel()
                .play()
                .serverbound()
                .addMain(SelectArrowPayload.TYPE, SelectArrowPayload.STREAM_CODEC.cast(),
                        (payload, context) -> QuiverNetworking.handleSelect(
                                context.getSender(), payload.index()))
                .addMain(OpenQuiverPayload.TYPE, OpenQuiverPayload.STREAM_CODEC.cast(),
                        (payload, context) -> QuiverNetworking.handleOpen(
                                context.getSender(), payload.slot()))
                .build();
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the screen registration to the main thread instead of the parallel
        // setup thread.
        event.enqueueWork(() ->
                MenuScreens.register(BeldaTec.QUIVER_MENU, QuiverScreen::new));
        // the channel is created in the constructor, before this runs
        QuiverClientHooks.setSender(
                index -> channel.send(new SelectArrowPayload(index), PacketDistributor.SERVER.noArg()));
        QuiverClientHooks.setOpener(
                slot -> channel.send(new OpenQuiverPayload(slot), PacketDistributor.SERVER.noArg()));
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        // Every mapping returned by QuiverKeys.all is registered.
        QuiverKeys.all().forEach(event::register);
    }

    private static void registerTooltips(RegisterClientTooltipComponentFactoriesEvent event) {
        // Links the QuiverTooltip record returned by QuiverItem.getTooltipImage to the client
        // component that draws it.
        event.register(QuiverTooltip.class, ClientQuiverTooltip::new);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent.Post event) {
        if (!event.player().level().isClientSide()) {
            QuiverBorrow.settleAll(event.player());
        }
    }

    private static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Only the combat tab receives quivers. Every tier is added there in enum order, leather
        // to netherite.
        if (!event.getTabKey().equals(BeldaTec.COMBAT_TAB)) {
            return;
        }
        for (QuiverTier tier : QuiverTier.values()) {
            event.accept(BeldaTec.quiver(tier));
        }
    }
}
