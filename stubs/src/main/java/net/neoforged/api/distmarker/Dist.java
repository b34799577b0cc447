// Stand-in host (stubs/): NeoForge's Dist, only as the mod calls it.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
