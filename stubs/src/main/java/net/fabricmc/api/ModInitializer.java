// Stand-in host (stubs/): Fabric's ModInitializer, only as the mod calls it.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
