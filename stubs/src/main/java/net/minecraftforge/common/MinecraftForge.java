// Stand-in host (stubs/): Forge's MinecraftForge (keeps the mod list's config screen factory), only as the mod calls it.
package net.minecraftforge.common;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

public final class MinecraftForge {
    public static Function<Screen, Screen> configScreen;

    private MinecraftForge() {
    }

    public static void registerConfigScreen(Function<Screen, Screen> screenFunction) {
        configScreen = screenFunction;
    }
}
