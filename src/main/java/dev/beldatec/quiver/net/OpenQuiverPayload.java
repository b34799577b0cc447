/*
 * Carries one inventory slot index from client to server as a custom payload. The type id ties
 * incoming data to this record, and the codec writes the slot as a variable-length int.
 */
package dev.beldatec.quiver.net;

import dev.beldatec.quiver.BeldaTec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Client-&gt;server request to open a quiver's GUI from the given inventory slot. */
public record OpenQuiverPayload(int slot) implements CustomPacketPayload {

    public static final Type<OpenQuiverPayload> TYPE = new Type<>(BeldaTec.id("open_quiver"));

    /**
     * Any int, negative included, decodes here; handleOpen range-checks the slot against the
     * inventory size before using it.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenQuiverPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, OpenQuiverPayload::slot,
                    OpenQuiverPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
