// Stand-in host (stubs/): NeoForge's ClientPacketDistributor, only as the mod calls it.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import standin.Game;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload) {
        Game.sendToServer(payload);
    }
}
