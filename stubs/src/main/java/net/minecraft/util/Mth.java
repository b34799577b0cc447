// Stand-in host (stubs/): Minecraft's Mth, only as the mod calls it.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** Hue, saturation and value in 0..1 to 0xRRGGBB. */
    public static int hsvToRgb(float hue, float saturation, float value) {
        float scaled = hue * 6.0F;
        int sector = (int) Math.floor(scaled);
        float within = scaled - sector;
        float low = value * (1.0F - saturation);
        float falling = value * (1.0F - within * saturation);
        float rising = value * (1.0F - (1.0F - within) * saturation);
        float[] rgb = switch (Math.floorMod(sector, 6)) {
            case 0 -> new float[] {value, rising, low};
            case 1 -> new float[] {falling, value, low};
            case 2 -> new float[] {low, value, rising};
            case 3 -> new float[] {low, falling, value};
            case 4 -> new float[] {rising, low, value};
            default -> new float[] {value, low, falling};
        };
        return channel(rgb[0]) << 16 | channel(rgb[1]) << 8 | channel(rgb[2]);
    }

    private static int channel(float part) {
        return clamp((int) (part * 255.0F), 0, 255);
    }
}
