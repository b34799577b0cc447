// Stand-in host (stubs/): Forge's RegisterClientTooltipComponentFactoriesEvent, only as the mod calls it.
package net.minecraftforge.client.event;

import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterClientTooltipComponentFactoriesEvent {
    public static final EventBus<RegisterClientTooltipComponentFactoriesEvent> BUS = new EventBus<>();

    public <T extends TooltipComponent> void register(Class<T> type,
            Function<? super T, ? extends ClientTooltipComponent> factory) {
        // Here a factory also accepts subclasses of type, while Forge looks factories up by exact
        // class.
        ClientTooltipComponent.FACTORIES.add(data -> type.isInstance(data) ? factory.apply(type.cast(data)) : null);
    }
}
