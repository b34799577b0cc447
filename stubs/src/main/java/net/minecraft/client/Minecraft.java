// Stand-in host (stubs/): Minecraft's Minecraft (the client: one 320x240 GUI, no window), only as the mod calls it.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    public static final int GUI_WIDTH = 320;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public File gameDirectory = new File(".");
    public LocalPlayer player;
    public Screen screen;
    private final MinecraftServer server;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /**
     * Does nothing here, unlike Minecraft's client tick, which advances screens, input, the level
     * and the player.
     */
    public void tick() {
    }

    public void setScreenAndShow(Screen newScreen) {
        if (screen != null) {
            screen.removed();
        }
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
