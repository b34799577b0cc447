/*
 * Gives tests one place to start the game, reach the server and client players, and act as a
 * player: filling slots, building quivers, clicking screen slots and shooting. give and reset
 * change the server player's inventory and then call Game.tick so the client sees the change
 * before the next step. contents turns a quiver into a short string so a test can compare its
 * whole contents with one assertion. assertLoaded is the shared check that a loader registered
 * everything and that a played session works end to end.
 */
package dev.beldatec.quiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.beldatec.quiver.client.ClientQuiverTooltip;
import dev.beldatec.quiver.client.QuiverClientHooks;
import dev.beldatec.quiver.client.QuiverKeys;
import dev.beldatec.quiver.client.QuiverScreen;
import dev.beldatec.quiver.data.QuiverContents;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.item.QuiverTooltip;
import dev.beldatec.quiver.menu.QuiverMenu;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;

import standin.Game;
import standin.Launcher;

/** Plays the game that the stand-in launcher loaded, as a player would. */
public final class Play {
    private Play() {
    }

    public static void start(String loader) {
        try {
            // A reflective failure during launch is rethrown as an AssertionError, so the test
            // fails with the cause attached and callers need not declare a checked exception.
            Launcher.start(loader);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Player server() {
        return Game.serverPlayer();
    }

    public static Player client() {
        return Game.clientPlayer();
    }

    public static Minecraft minecraft() {
        return Minecraft.getInstance();
    }

    /** A fresh inventory on both sides, no menu open, no sound heard. */
    public static void reset() {
        // Closing first puts the server back on its inventory menu, which several tests compare
        // against with assertSame.
        server().closeContainer();
        // Indexes 0 to 40 cover every slot the tests use, up to 40, the offhand that
        // QuiverMenuTest fills for OFF_HAND use.
        for (int i = 0; i < 41; i++) {
            server().getInventory().setItem(i, ItemStack.EMPTY);
        }
        // The selected hotbar slot is set on the client, where the scroll tests read it.
        client().getInventory().setSelectedSlot(0);
        // Recorded sounds are cleared so that each test hears only its own.
        server().sounds.clear();
        // The tick carries the emptied inventory over to the client.
        Game.tick();
    }

    /** Puts a stack in a slot of the server's inventory; the tick sends it to the client. */
    public static ItemStack give(int slot, ItemStack stack) {
        server().getInventory().setItem(slot, stack);
        Game.tick();
        // The same stack is handed back so a test can keep it and read its contents later.
        return stack;
    }

    public static ItemStack arrows(Item arrow, int count) {
        return new ItemStack(arrow, count);
    }

    public static ItemStackTemplate template(Item arrow, int count) {
        return ItemStackTemplate.fromNonEmptyStack(new ItemStack(arrow, count));
    }

    public static ItemStack quiver(QuiverTier tier, int selected, ItemStack... arrows) {
        // Each arrow stack becomes a template in the stored contents in the order given, and
        // selected is passed on to QuiverContents.
        ItemStack quiver = new ItemStack(BeldaTec.quiver(tier));
        QuiverContents.store(quiver, new QuiverContents(
                Stream.of(arrows).map(ItemStackTemplate::fromNonEmptyStack).toList(), selected));
        return quiver;
    }

    /** The counts of the stacks in a quiver, as {@code "arrow 5, spectral_arrow 2 <- selected"}. */
    public static String contents(ItemStack quiver) {
        QuiverContents contents = QuiverContents.read(quiver);
        StringBuilder text = new StringBuilder();
        // Each stack prints as its item path and count, joined by commas, and the selected one
        // gets the marker; a quiver with no stacks gives an empty string.
        for (int i = 0; i < contents.size(); i++) {
            ItemStackTemplate arrow = contents.arrows().get(i);
            text.append(i > 0 ? ", " : "").append(BuiltInRegistries.ITEM.getKey(arrow.item().value()).path())
                    .append(' ').append(arrow.count()).append(i == contents.selectedIndex() ? " <- selected" : "");
        }
        return text.toString();
    }

    public static InventoryScreen openInventory() {
        InventoryScreen screen = new InventoryScreen(client());
        // The screen is shown at once, so click can use it straight after.
        minecraft().setScreenAndShow(screen);
        return screen;
    }

    /** Moves the mouse over a slot of the screen and clicks: button 0 is left, 1 is right. */
    public static boolean click(AbstractContainerScreen<?> screen, int slotIndex, int button, boolean shift) {
        Slot slot = screen.getMenu().slots.get(slotIndex);
        // Slot positions are relative to the screen's left and top edges; adding 8 aims at the
        // middle of the 16-pixel slot.
        double x = screen.leftPos + slot.x + 8;
        double y = screen.topPos + slot.y + 8;
        // Moving first tells the screen which slot is under the cursor before the click.
        screen.mouseMoved(x, y);
        return screen.mouseClicked(new MouseButtonEvent(x, y, button, shift ? 1 : 0), false);
    }

    public static void shoot() {
        ((ProjectileWeaponItem) Items.BOW).releaseUsing(server().getInventory().getItem(0), Game.SERVER_LEVEL, server());
    }

    /**
     * What every loader must register and hand on: the items, component, serializer, menu with its
     * screen, the combat tab, the payload receivers, the key mappings, the tooltip factory, and the
     * senders and tick event as a played session uses them.
     */
    public static void assertLoaded() {
        // Every tier must be registered under its item name, stack to one, and only netherite may
        // resist fire; the tier name labels a failing check.
        for (QuiverTier tier : QuiverTier.values()) {
            Item item = BuiltInRegistries.ITEM.getValue(BeldaTec.id(tier.itemName()));
            assertSame(BeldaTec.quiver(tier), item);
            assertEquals(1, item.getDefaultMaxStackSize());
            assertEquals(tier == QuiverTier.NETHERITE, item.isFireResistant(), tier.name());
        }
        assertSame(BeldaTec.CONTENTS, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(BeldaTec.id("contents")));
        assertSame(BeldaTec.UPGRADE_SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.getValue(BeldaTec.id("quiver_upgrade")));
        assertSame(BeldaTec.QUIVER_MENU, BuiltInRegistries.MENU.getValue(BeldaTec.id("quiver")));
        assertTrue(MenuScreens.SCREENS.containsKey(BeldaTec.QUIVER_MENU));
        // The combat tab must list exactly the four quivers in tier order, and building_blocks
        // must stay empty.
        assertEquals(List.of("leather_quiver", "iron_quiver", "diamond_quiver", "netherite_quiver"),
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace("combat")).getDisplayItems()
                        .stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path()).toList());
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace("building_blocks"))
                .getDisplayItems().isEmpty());
        // The game's key mappings must equal QuiverKeys.all() exactly.
        assertEquals(QuiverKeys.all(), minecraft().options.keyMappings);
        assertInstanceOf(ClientQuiverTooltip.class, ClientTooltipComponent.create(new QuiverTooltip(List.of(), 0)));

        reset();
        give(0, new ItemStack(Items.BOW));
        ItemStack quiver = give(5, quiver(QuiverTier.LEATHER, 0, arrows(Items.ARROW, 3), arrows(Items.SPECTRAL_ARROW, 2)));
        // step runs on the client, yet the quiver stack read here shows index 1 selected
        // afterwards.
        QuiverClientHooks.step(client(), 1);
        assertEquals("arrow 3, spectral_arrow 2 <- selected", contents(quiver));
        // Shooting with the spectral arrow selected draws from that stack, so 2 becomes 1 while
        // the plain arrows stay at 3.
        shoot();
        Game.tick();
        assertEquals("arrow 3, spectral_arrow 1 <- selected", contents(quiver));
        // Asking to open slot 5 from the client must open both the server menu and the client
        // screen.
        QuiverClientHooks.requestOpen(client(), 5);
        assertInstanceOf(QuiverMenu.class, server().containerMenu);
        assertInstanceOf(QuiverScreen.class, minecraft().screen);
    }
}
