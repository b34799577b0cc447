// Stand-in host (stubs/): Minecraft's ClientTooltipComponent (FACTORIES: what the loaders registered), only as the mod calls it.
package net.minecraft.client.gui.screens.inventory.tooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public interface ClientTooltipComponent {
    List<Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new ArrayList<>();

    static ClientTooltipComponent create(TooltipComponent data) {
        // Only registered factories are asked, and the first non-null result wins; Minecraft's
        // built-in cases, such as the bundle tooltip, are absent here.
        return FACTORIES.stream().map(factory -> factory.apply(data)).filter(component -> component != null)
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown TooltipComponent " + data));
    }

    int getWidth(Font font);

    int getHeight(Font font);

    default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
    }
}
