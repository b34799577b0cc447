package dev.beldatec.quiver.forge;

import dev.beldatec.quiver.client.QuiverConfigScreen;

import net.minecraftforge.common.MinecraftForge;

/**
 * Client-only wiring for the Forge config screen: hooks the factory into Forge's mod-list config
 * button, as NeoForgeConfigScreen does on NeoForge.
 */
final class ForgeConfigScreen {
    private ForgeConfigScreen() {
    }

    /**
     * Call this only on the client dist. The factory gives the parent screen to QuiverConfigScreen.
     */
    static void register() {
        MinecraftForge.registerConfigScreen(parent -> new QuiverConfigScreen(parent));
    }
}
