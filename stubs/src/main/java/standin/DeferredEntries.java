// Stand-in host (stubs/): what Forge's and NeoForge's DeferredRegister share: entries that reach the game
// registry when the loader fires that registry's registration event.
package standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredEntries<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Map<Identifier, T> registered = new HashMap<>();

    protected DeferredEntries(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    /** The returned supplier throws until the registration event has put the entry in. */
    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        entries.put(id, supplier);
        return () -> (I) Objects.requireNonNull(registered.get(id), () -> "Registry object not present: " + id);
    }

    protected void onRegister(ResourceKey<?> key) {
        if (key.equals(registryKey)) {
            entries.forEach((id, supplier) ->
                    registered.put(id, Registry.register(BuiltInRegistries.get(registryKey), id, supplier.get())));
        }
    }
}
