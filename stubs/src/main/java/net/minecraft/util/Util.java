// Stand-in host (stubs/): Minecraft's Util, only as the mod calls it.
package net.minecraft.util;

public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
