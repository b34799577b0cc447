// Stand-in host (stubs/): Minecraft's DeltaTracker, only as the mod calls it.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
