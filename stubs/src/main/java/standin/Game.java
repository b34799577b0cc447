// Stand-in host (stubs/): the running game: a client and its paired server player in one JVM, and the
// network and ticks between them.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

public final class Game {
    /** The server's payload receivers by payload type, as the loader registered them. */
    public static final Map<Identifier, BiConsumer<CustomPacketPayload, ServerPlayer>> RECEIVERS = new LinkedHashMap<>();
    /** The loader's tick events, posted at the end of each tick. */
    public static final List<Runnable> TICK_EVENTS = new ArrayList<>();
    public static final RecipeManager RECIPES = new RecipeManager();
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final Level SERVER_LEVEL = new Level(false);
    public static final Level CLIENT_LEVEL = new Level(true);

    private Game() {
    }

    /** The client before a world is joined, with the vanilla content registered. */
    static Minecraft boot() {
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.withDefaultNamespace("crafting_shapeless"),
                ShapelessRecipe.SERIALIZER);
        for (String tab : List.of("building_blocks", "combat")) {
            Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(tab), new CreativeModeTab());
        }
        // Loading Items registers the vanilla items, which the recipes and the mod's code look up.
        Items.AIR.getDescriptionId();
        return new Minecraft(SERVER);
    }

    /** Joins the world: a server player and the client's player with the same id. */
    static void join() {
        UUID id = UUID.randomUUID();
        SERVER.getPlayerList().getPlayers().add(new ServerPlayer(SERVER_LEVEL, id));
        Minecraft.getInstance().player = new LocalPlayer(CLIENT_LEVEL, id);
    }

    public static ServerPlayer serverPlayer() {
        return SERVER.getPlayerList().getPlayers().get(0);
    }

    public static LocalPlayer clientPlayer() {
        return Minecraft.getInstance().player;
    }

    /**
     * One tick: the client's, then the server's (its open menu, the loader's tick events), then the
     * server's inventory sent to the client.
     */
    public static void tick() {
        Minecraft.getInstance().tick();
        ServerPlayer server = serverPlayer();
        server.getInventory().setSelectedSlot(clientPlayer().getInventory().getSelectedSlot());
        server.containerMenu.broadcastChanges();
        if (!server.containerMenu.stillValid(server)) {
            server.closeContainer();
        }
        TICK_EVENTS.forEach(Runnable::run);
        for (int i = 0; i < server.getInventory().getContainerSize(); i++) {
            ItemStack stack = server.getInventory().getItem(i);
            if (!ItemStack.matches(stack, clientPlayer().getInventory().getItem(i))) {
                clientPlayer().getInventory().setItem(i, stack.copy());
            }
        }
    }

    /** A payload sent from the client reaches the receiver for its type, with the paired server player. */
    public static void sendToServer(CustomPacketPayload payload) {
        BiConsumer<CustomPacketPayload, ServerPlayer> receiver = RECEIVERS.get(payload.type().id());
        if (receiver == null) {
            throw new IllegalStateException("No receiver for payload " + payload.type().id());
        }
        receiver.accept(payload, serverPlayer());
    }

    /** Uses the item in a hand, as a player does: on the client, then on the server. */
    public static void useItem(InteractionHand hand) {
        serverPlayer().getInventory().setSelectedSlot(clientPlayer().getInventory().getSelectedSlot());
        clientPlayer().getItemInHand(hand).use(CLIENT_LEVEL, clientPlayer(), hand);
        serverPlayer().getItemInHand(hand).use(SERVER_LEVEL, serverPlayer(), hand);
    }
}
