// Stand-in host (stubs/): Forge's EventBus (event bus 7: one bus an event type), only as the mod calls it.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void addListener(Consumer<T> listener) {
        listeners.add(listener);
    }

    public T post(T event) {
        listeners.forEach(listener -> listener.accept(event));
        return event;
    }
}
