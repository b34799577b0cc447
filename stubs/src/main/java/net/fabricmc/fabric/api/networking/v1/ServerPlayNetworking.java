// Stand-in host (stubs/): Fabric's ServerPlayNetworking (receivers go to the stand-in's server), only as the mod calls it.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import standin.Game;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.serverboundPlay().types.contains(type)) {
            throw new IllegalArgumentException("No payload type registered for " + type.id());
        }
        // Always returns true and replaces any earlier receiver; Fabric returns false when a
        // receiver already exists.
        Game.RECEIVERS.put(type.id(), (payload, player) -> handler.receive((T) payload, () -> player));
        return true;
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        ServerPlayer player();
    }
}
