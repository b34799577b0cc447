// Stand-in host (stubs/): Minecraft's InteractionHand, only as the mod calls it.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
