// Stand-in host (stubs/): Minecraft's Gui, only as the mod calls it.
package net.minecraft.client.gui;

public class Gui {
    public final Hud hud = new Hud();
}
