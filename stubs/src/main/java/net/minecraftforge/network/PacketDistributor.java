// Stand-in host (stubs/): Forge's PacketDistributor, only as the mod calls it.
package net.minecraftforge.network;

public enum PacketDistributor {
    SERVER;

    public PacketDistributor noArg() {
        return this;
    }
}
