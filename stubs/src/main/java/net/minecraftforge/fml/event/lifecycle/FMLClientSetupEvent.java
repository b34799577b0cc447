// Stand-in host (stubs/): Forge's FMLClientSetupEvent (queued work runs at once), only as the mod calls it.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class FMLClientSetupEvent {
    public static EventBus<FMLClientSetupEvent> getBus(BusGroup modBusGroup) {
        return modBusGroup.bus(FMLClientSetupEvent.class);
    }

    public void enqueueWork(Runnable work) {
        work.run();
    }
}
