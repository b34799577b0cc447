// Stand-in host (stubs/): Forge's RegisterEvent, only as the mod calls it.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record RegisterEvent(ResourceKey<?> registryKey) {
    public static EventBus<RegisterEvent> getBus(BusGroup modBusGroup) {
        return modBusGroup.bus(RegisterEvent.class);
    }
}
