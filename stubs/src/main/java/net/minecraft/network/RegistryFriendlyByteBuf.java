// Stand-in host (stubs/): Minecraft's RegistryFriendlyByteBuf, only as the mod calls it.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
