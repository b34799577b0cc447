// Stand-in host (stubs/): Minecraft's Level (one a side), only as the mod calls it.
package net.minecraft.world.level;

import java.util.Random;

public class Level {
    private final boolean clientSide;
    private final Random random = new Random();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public Random getRandom() {
        return random;
    }
}
