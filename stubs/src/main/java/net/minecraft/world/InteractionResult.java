// Stand-in host (stubs/): Minecraft's InteractionResult, only as the mod calls it.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
