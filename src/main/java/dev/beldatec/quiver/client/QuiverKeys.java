package dev.beldatec.quiver.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.beldatec.quiver.BeldaTec;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.player.Player;

/**
 * The {@link KeyMapping}s the client registers, and the per-tick poll that turns them into
 * actions. The modifier (default LAlt) is read directly by {@link QuiverClientHooks}, so it
 * needs no listener. The cycle bindings fire on press, each advancing the arrow selection one
 * step via {@link QuiverClientHooks#step(Player, int)} (which reuses the wrap logic in
 * {@link ScrollLogic}).
 */
public final class QuiverKeys {

    /** The mod's own key binding category. */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(BeldaTec.id("quiver"));

    /** Holding this (default LAlt, rebindable) lets the scroll wheel switch arrows. */
    public static final KeyMapping MODIFIER = new KeyMapping(
            "key.quiver.modifier", InputConstants.Type.KEYSYM, InputConstants.KEY_LALT, CATEGORY);

    /** Cycle to the next arrow. Unbound by default. */
    public static final KeyMapping NEXT = new KeyMapping(
            "key.quiver.next", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);

    /** Cycle to the previous arrow. Unbound by default. */
    public static final KeyMapping PREVIOUS = new KeyMapping(
            "key.quiver.previous", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), CATEGORY);

    /**
     * The class only holds static mappings and is never instantiated.
     */
    private QuiverKeys() {}

    /** The mappings each loader registers, in the loader's own registration hook. */
    public static List<KeyMapping> all() {
        // This list is fixed and immutable, and each loader must register all three mappings in
        // it.
        return List.of(MODIFIER, NEXT, PREVIOUS);
    }

    /** Drains queued clicks on the cycle bindings and steps the selection. Call once per client tick. */
    public static void pollActions(Player player) {
        // The loop drains every click queued since the last tick, so several quick presses each
        // advance one step.
        while (NEXT.consumeClick()) {
            QuiverClientHooks.step(player, 1);
        }
        // Previous clicks are handled after all next clicks within the same tick.
        while (PREVIOUS.consumeClick()) {
            QuiverClientHooks.step(player, -1);
        }
    }
}
