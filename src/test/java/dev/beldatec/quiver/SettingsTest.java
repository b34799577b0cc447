/*
 * Checks the settings file and the settings screen: a file written before the game starts is read
 * on the first tick, the screen opened from the quiver screen's first button saves its changes on
 * close, and bad JSON falls back to defaults. The class starts the game itself rather than
 * extending FabricGameTest, writing the file before Play.start so it is already there on the first
 * tick. It deletes the file after all its tests end.
 */
package dev.beldatec.quiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.beldatec.quiver.client.QuiverConfigScreen;
import dev.beldatec.quiver.client.QuiverScreen;
import dev.beldatec.quiver.config.HudAnchor;
import dev.beldatec.quiver.config.HudScale;
import dev.beldatec.quiver.config.HudVisibility;
import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.item.QuiverTier;
import dev.beldatec.quiver.menu.QuiverMenu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

class SettingsTest {
    /**
     * The path is relative to the working directory, which must be the game directory where the
     * settings file is looked up.
     */
    private static final Path FILE = Path.of("config", "quiver.json");

    @BeforeAll
    static void start() throws IOException {
        Files.createDirectories(FILE.getParent());
        // The test expects the anchor and the name switch to be kept, and the x300 scale to come
        // back as HudScale.GAME.
        Files.writeString(FILE, "{\"hudAnchor\": \"above_hotbar\", \"hudScale\": \"x300\", \"showArrowName\": true}");
        Play.start("fabric");
    }

    @AfterAll
    static void removeFile() throws IOException {
        Files.delete(FILE);
    }

    @SuppressWarnings("unchecked")
    private static <T> OptionInstance<T> option(QuiverConfigScreen screen, String caption) {
        // Finds an option by its caption key and fails if none matches; the unchecked cast leaves
        // the value type to the caller.
        return (OptionInstance<T>) screen.list.options.stream().filter(option -> option.captionKey.equals(caption))
                .findFirst().orElseThrow();
    }

    @Test
    void theFileIsReadOnTheFirstTickAndTheScreenFromTheGearSavesIt() throws IOException {
        QuiverConfig config = QuiverConfig.get();
        assertEquals(HudAnchor.ABOVE_HOTBAR, config.hudAnchor);
        assertEquals(HudScale.GAME, config.hudScale);
        assertTrue(config.showArrowName);

        Play.give(0, Play.quiver(QuiverTier.LEATHER, 0));
        Game.useItem(InteractionHand.MAIN_HAND);
        // The screen's first child is an ImageButton; pressing it closes the quiver menu on the
        // server and opens the settings screen.
        QuiverScreen quiverScreen = assertInstanceOf(QuiverScreen.class, Play.minecraft().screen);
        ((ImageButton) quiverScreen.children.get(0)).onPress();
        assertFalse(Play.server().containerMenu instanceof QuiverMenu);
        QuiverConfigScreen screen = assertInstanceOf(QuiverConfigScreen.class, Play.minecraft().screen);

        // Setting an option changes the live config straight away, before the screen closes.
        option(screen, "options.quiver.hud_enabled").set(false);
        option(screen, "options.quiver.hud_visibility").set(HudVisibility.ON_CHANGE);
        assertFalse(QuiverConfig.get().hudEnabled);
        // Closing saves the file; reading it back shows both changes plus the anchor loaded from
        // the first file.
        screen.onClose();
        assertNull(Play.minecraft().screen);
        QuiverConfig saved = QuiverConfig.fromJson(Files.readString(FILE));
        assertFalse(saved.hudEnabled);
        assertEquals(HudVisibility.ON_CHANGE, saved.hudVisibility);
        assertEquals(HudAnchor.ABOVE_HOTBAR, saved.hudAnchor);
    }

    @Test
    void missingBrokenOrUnknownValuesFallBackToTheDefaults() {
        // null, blank text, broken JSON, a JSON null and a field of the wrong type each give the
        // same JSON as a fresh config; the input labels a failing case.
        for (String json : new String[] {null, " ", "{hudEnabled", "null", "{\"hudEnabled\": [1]}"}) {
            assertEquals(new QuiverConfig().toJson(), QuiverConfig.fromJson(json).toJson(), json);
        }
        // A null field falls back to its default, HOLDING_WEAPON, a given field is kept, and
        // missing fields stay at their defaults.
        QuiverConfig partial = QuiverConfig.fromJson("{\"hudVisibility\": null, \"invertScroll\": true}");
        assertEquals(HudVisibility.HOLDING_WEAPON, partial.hudVisibility);
        assertTrue(partial.invertScroll);
        assertTrue(partial.showFullnessBar);
    }
}
