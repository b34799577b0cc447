// Stand-in host (stubs/): Minecraft's MinecraftServer, only as the mod calls it.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() {
        return playerList;
    }
}
