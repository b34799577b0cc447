// Stand-in host (stubs/): Minecraft's Hud (draws the loaders' HUD layers), only as the mod calls it.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;

public class Hud {
    public final LayeredDraw layers = new LayeredDraw();

    public boolean isHidden() {
        return Minecraft.getInstance().options.hideGui;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        layers.render(graphics, delta);
    }
}
