// Stand-in host (stubs/): Forge's ChannelBuilder (handlers go to the stand-in's server), only as the mod calls it.
package net.minecraftforge.network;

import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import standin.Game;

public final class ChannelBuilder {
    private final Identifier name;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    /**
     * The version is ignored here, while Forge checks it between client and server.
     */
    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public ChannelBuilder payloadChannel() {
        return this;
    }

    public ChannelBuilder play() {
        return this;
    }

    public ChannelBuilder serverbound() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> ChannelBuilder addMain(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        // The codec is unused, so handlers get the sent object itself, never encoded.
        Game.RECEIVERS.put(type.id(), (payload, player) -> handler.accept((T) payload, new Context(player)));
        return this;
    }

    public Channel<CustomPacketPayload> build() {
        return new Channel<>(name);
    }

    public record Context(ServerPlayer getSender) {
    }
}
