// Stand-in host (stubs/): Minecraft's FriendlyByteBuf, only as the mod calls it.
package net.minecraft.network;

public class FriendlyByteBuf {
}
