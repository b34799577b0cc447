// Stand-in host (stubs/): NeoForge's FMLClientSetupEvent, only as the mod calls it.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
