/*
 * Serves as the NeoForge entry point, wiring the shared BeldaTec code into the loader. The
 * constructor builds and binds the registry and runs BeldaTec.init. It then adds the config screen
 * on the client and subscribes the event handlers below. On the client, key input reaches
 * QuiverClientHooks, whose sender and opener turn it into payloads for the server. There the
 * registered handlers pass the player and the index or slot to QuiverNetworking. On the server,
 * each player tick settles outstanding borrows, and the combat creative tab is given one quiver
 * per tier.
 */
package dev.beldatec.quiver.neoforge;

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

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("quiver")
public class QuiverNeoForge {
    public QuiverNeoForge(IEventBus modBus, ModContainer container) {
        // Binding and init both run here, before any registry event fires, so every entry that
        // BeldaTec adds is still queued in time.
        NeoForgeRegistry registry = new NeoForgeRegistry();
        registry.bind(modBus);

        BeldaTec.init(registry);

        // Hook the config screen into NeoForge's built-in mod-options button.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            // The dist check means the client-only screen class is only reached on the physical
            // client.
            NeoForgeConfigScreen.register(container);
        }

        modBus.addListener(QuiverNeoForge::addToCreativeTab);
        modBus.addListener(QuiverNeoForge::registerScreens);
        // Player ticks are game events, so this one listens on the game bus, while the other
        // handlers use the mod bus.
        NeoForge.EVENT_BUS.addListener(QuiverNeoForge::onPlayerTick);
        modBus.addListener(QuiverNeoForge::registerPayloads);
        modBus.addListener(QuiverNeoForge::clientSetup);
        modBus.addListener(QuiverNeoForge::registerKeys);
        modBus.addListener(QuiverNeoForge::registerTooltips);
    }

    private static void registerTooltips(RegisterClientTooltipComponentFactoriesEvent event) {
        // Maps the tooltip data class to the client component that renders it.
        event.register(QuiverTooltip.class, ClientQuiverTooltip::new);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        // Registers every mapping that QuiverKeys.all returns.
        QuiverKeys.all().forEach(event::register);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // Route client-side arrow selection and quiver opening to the server.
        QuiverClientHooks.setSender(index -> ClientPacketDistributor.sendToServer(new SelectArrowPayload(index)));
        QuiverClientHooks.setOpener(slot -> ClientPacketDistributor.sendToServer(new OpenQuiverPayload(slot)));
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both payloads go from client to server only. Each handler takes the sending player from
        // the context and passes it with the decoded value.
        event.registrar("1")
                .playToServer(SelectArrowPayload.TYPE, SelectArrowPayload.STREAM_CODEC,
                        (payload, ctx) -> QuiverNetworking.handleSelect(ctx.player(), payload.index()))
                .playToServer(OpenQuiverPayload.TYPE, OpenQuiverPayload.STREAM_CODEC,
                        (payload, ctx) -> QuiverNetworking.handleOpen(ctx.player(), payload.slot()));
    }

    private static void onPlayerTick(PlayerTickEvent.Post event) {
        // The post-tick event fires on both logical sides, so borrows are settled only on the
        // server.
        if (!event.getEntity().level().isClientSide()) {
            QuiverBorrow.settleAll(event.getEntity());
        }
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        // Links the quiver menu type to its screen constructor.
        event.register(BeldaTec.QUIVER_MENU, QuiverScreen::new);
    }

    private static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Every other creative tab returns early without changes.
        if (!event.getTabKey().equals(BeldaTec.COMBAT_TAB)) {
            return;
        }

        // Adds one quiver per tier, in the order the enum declares them.
        for (QuiverTier tier : QuiverTier.values()) {
            event.accept(BeldaTec.quiver(tier));
        }
    }
}
