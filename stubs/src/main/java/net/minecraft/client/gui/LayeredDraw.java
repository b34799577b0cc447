// Stand-in host (stubs/): Minecraft's LayeredDraw, only as the mod calls it.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;

public class LayeredDraw {
    public final Map<Identifier, Layer> layers = new LinkedHashMap<>();

    public LayeredDraw add(Identifier id, Layer layer) {
        layers.put(id, layer);
        return this;
    }

    public void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        layers.values().forEach(layer -> layer.render(graphics, delta));
    }

    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker delta);
    }
}
