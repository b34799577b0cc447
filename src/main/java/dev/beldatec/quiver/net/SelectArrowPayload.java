/*
 * Carries the requested ammo slot index from client to server. The composite codec writes that
 * single int as a VAR_INT and rebuilds the record through its constructor.
 */
package dev.beldatec.quiver.net;

import dev.beldatec.quiver.BeldaTec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Client-&gt;server request to change the quiver's active ammo slot. */
public record SelectArrowPayload(int index) implements CustomPacketPayload {

    public static final Type<SelectArrowPayload> TYPE = new Type<>(BeldaTec.id("select_arrow"));

    /**
     * No bounds check happens on decode, and handleSelect passes the index to withSelected
     * unchecked.
     */
    public static final StreamCodec<FriendlyByteBuf, SelectArrowPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.VAR_INT, SelectArrowPayload::index, SelectArrowPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
