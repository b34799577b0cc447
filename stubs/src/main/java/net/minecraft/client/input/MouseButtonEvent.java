// Stand-in host (stubs/): Minecraft's MouseButtonEvent, only as the mod calls it.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
    public boolean hasShiftDown() {
        return (modifiers & 1) != 0;
    }
}
