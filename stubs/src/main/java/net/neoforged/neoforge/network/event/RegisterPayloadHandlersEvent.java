// Stand-in host (stubs/): NeoForge's RegisterPayloadHandlersEvent (handlers go to the stand-in's server), only as the mod calls it.
package net.neoforged.neoforge.network.event;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

import standin.Game;

public class RegisterPayloadHandlersEvent extends Event {
    /**
     * The version is ignored here, while NeoForge checks it between client and server.
     */
    public Registrar registrar(String version) {
        return new Registrar();
    }

    public static final class Registrar {
        @SuppressWarnings("unchecked")
        public <T extends CustomPacketPayload> Registrar playToServer(CustomPacketPayload.Type<T> type,
                StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Handler<T> handler) {
            // The codec is unused, so handlers get the sent object itself, never encoded.
            Game.RECEIVERS.put(type.id(), (payload, player) -> handler.handle((T) payload, () -> player));
            return this;
        }
    }

    public interface Handler<T extends CustomPacketPayload> {
        void handle(T payload, Context context);
    }

    public interface Context {
        Player player();
    }
}
