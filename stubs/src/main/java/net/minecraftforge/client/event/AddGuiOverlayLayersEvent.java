// Stand-in host (stubs/): Forge's AddGuiOverlayLayersEvent, only as the mod calls it.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record AddGuiOverlayLayersEvent(LayeredDraw getLayeredDraw) {
    public static final EventBus<AddGuiOverlayLayersEvent> BUS = new EventBus<>();
}
