// Stand-in host (stubs/): NeoForge's RegisterClientTooltipComponentFactoriesEvent, only as the mod calls it.
package net.neoforged.neoforge.client.event;

import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;

public class RegisterClientTooltipComponentFactoriesEvent extends Event {
    public <T extends TooltipComponent> void register(Class<T> type,
            Function<? super T, ? extends ClientTooltipComponent> factory) {
        // Subclasses match here, while NeoForge looks factories up by exact class.
        ClientTooltipComponent.FACTORIES.add(data -> type.isInstance(data) ? factory.apply(type.cast(data)) : null);
    }
}
