// Stand-in host (stubs/): Minecraft's ServerPlayer (opens a menu on its paired client too, as the network would), only as the mod calls it.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public void openMenu(SimpleMenuProvider provider) {
        super.openMenu(provider);
        MenuScreens.create(containerMenu.getType(), Minecraft.getInstance(), containerMenu.containerId,
                provider.getDisplayName());
    }

    /** Closes the menu here and the screen and menu on the client. */
    @Override
    public void closeContainer() {
        doCloseContainer();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player.doCloseContainer();
        minecraft.setScreenAndShow(null);
    }
}
