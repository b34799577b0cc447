// Stand-in host (stubs/): Fabric's ClientModInitializer, only as the mod calls it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
