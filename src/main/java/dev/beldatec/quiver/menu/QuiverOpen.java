package dev.beldatec.quiver.menu;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * One slot of context for the Quiver menu: the inventory slot of the quiver that is about
 * to open, stored with {@link #expect} and taken once by {@link QuiverMenu}'s factory.
 *
 * <p>Kept separately per side, so that in single-player, where client and server share a
 * JVM, one side cannot consume the slot stored by the other.
 */
public final class QuiverOpen {

    public static final int NO_SLOT = -1;

    private static final Map<UUID, Integer> CLIENT = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> SERVER = new ConcurrentHashMap<>();

    private QuiverOpen() {
    }

    public static void expect(Player player, int inventorySlot) {
        mapFor(player).put(player.getUUID(), inventorySlot);
    }

    /** The expected slot, consumed — or {@link #NO_SLOT} when nothing was set for this side. */
    public static int take(Player player) {
        // Removed on read so a stale slot cannot steer a later, unrelated open.
        Integer slot = mapFor(player).remove(player.getUUID());
        return slot == null ? NO_SLOT : slot;
    }

    private static Map<UUID, Integer> mapFor(Player player) {
        // The side is decided by the player's level, which keeps the client and server entries
        // apart in a shared JVM.
        return player.level().isClientSide() ? CLIENT : SERVER;
    }
}
