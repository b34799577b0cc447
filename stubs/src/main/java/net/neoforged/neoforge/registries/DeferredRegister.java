// Stand-in host (stubs/): NeoForge's DeferredRegister, only as the mod calls it.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

import standin.DeferredEntries;

public class DeferredRegister<T> extends DeferredEntries<T> {
    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        super(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public void register(IEventBus modBus) {
        // Calling this twice adds another listener here, while NeoForge throws on a second bus.
        modBus.addListener(RegisterEvent.class, event -> onRegister(event.getRegistryKey()));
    }
}
