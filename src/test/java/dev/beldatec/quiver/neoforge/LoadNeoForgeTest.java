/*
 * Starts the mod under NeoForge and checks that its mod container carries an IConfigScreenFactory
 * extension whose QuiverConfigScreen returns to the parent screen when closed.
 */
package dev.beldatec.quiver.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.beldatec.quiver.Play;
import dev.beldatec.quiver.client.QuiverConfigScreen;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

import standin.Loaders;

class LoadNeoForgeTest {

    @Test
    void neoForgeLoadsTheModThroughItsModClass() {
        Play.start("neoforge");
        Play.assertLoaded();

        InventoryScreen parent = Play.openInventory();
        // orElseThrow fails the test if the mod registered no config screen factory.
        IConfigScreenFactory factory = Loaders.neoForgeContainer.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        Play.minecraft().setScreenAndShow(factory.createScreen(Play.minecraft(), parent));
        assertInstanceOf(QuiverConfigScreen.class, Play.minecraft().screen);
        Play.minecraft().screen.onClose();
        assertEquals(parent, Play.minecraft().screen);
    }
}
