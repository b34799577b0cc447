// Stand-in host (stubs/): Minecraft's LocalPlayer (closing a menu closes the server's too, as the network would), only as the mod calls it.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public void closeContainer() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getSingleplayerServer().getPlayerList().getPlayer(getUUID()).doCloseContainer();
        doCloseContainer();
        minecraft.setScreenAndShow(null);
    }
}
