// Stand-in host (stubs/): Minecraft's Screen, only as the mod calls it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public final List<Object> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected int width;
    protected int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T> T addRenderableWidget(T widget) {
        // Only children records the widget here; Minecraft also adds it to the renderable and
        // narratable lists.
        children.add(widget);
        return widget;
    }

    public void removed() {
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }
}
