package dev.beldatec.quiver.neoforge;

import dev.beldatec.quiver.client.QuiverConfigScreen;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only wiring for the NeoForge config screen: hooks the factory into
 * NeoForge's built-in mod-options button.
 */
final class NeoForgeConfigScreen {
    private NeoForgeConfigScreen() {
    }

    /**
     * Call this only on the client dist. The factory ignores the Minecraft instance and gives the
     * parent screen to QuiverConfigScreen.
     */
    static void register(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> new QuiverConfigScreen(parent));
    }
}
