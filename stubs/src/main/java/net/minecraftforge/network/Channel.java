// Stand-in host (stubs/): Forge's Channel (sending to the server reaches the stand-in's server), only as the mod calls it.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import standin.Game;

public class Channel<T extends CustomPacketPayload> {
    public static final List<Identifier> BUILT = new ArrayList<>();

    Channel(Identifier name) {
        BUILT.add(name);
    }

    public void send(T message, PacketDistributor target) {
        Game.sendToServer(message);
    }
}
