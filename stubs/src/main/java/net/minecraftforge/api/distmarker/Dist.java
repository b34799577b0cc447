// Stand-in host (stubs/): Forge's Dist, only as the mod calls it.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
