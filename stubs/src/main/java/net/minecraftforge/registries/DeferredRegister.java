// Stand-in host (stubs/): Forge's DeferredRegister, only as the mod calls it.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

import standin.DeferredEntries;

public class DeferredRegister<T> extends DeferredEntries<T> {
    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        super(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public void register(BusGroup modBusGroup) {
        // Calling this twice adds another listener here, while Forge throws on a second bus.
        RegisterEvent.getBus(modBusGroup).addListener(event -> onRegister(event.registryKey()));
    }
}
