// Stand-in host (stubs/): Fabric's ClientPlayNetworking, only as the mod calls it.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import standin.Game;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static void send(CustomPacketPayload payload) {
        Game.sendToServer(payload);
    }
}
