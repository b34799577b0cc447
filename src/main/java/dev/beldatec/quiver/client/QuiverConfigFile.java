package dev.beldatec.quiver.client;

import dev.beldatec.quiver.config.QuiverConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

/**
 * The settings file, {@code config/quiver.json} under the game directory: read into
 * {@link QuiverConfig} once, on the first client tick, and written back when the options screen
 * closes.
 */
public final class QuiverConfigFile {

    private static boolean loaded;

    private QuiverConfigFile() {}

    private static Path path() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve("quiver.json");
    }

    /** Reads the file the first time it is called. A missing or unreadable file gives the defaults. */
    public static void ensureLoaded() {
        if (loaded) return;
        loaded = true;
        String json = null;
        try {
            json = Files.readString(path());
        } catch (IOException e) {
            // No file yet, or one that can't be read: fromJson(null) gives the defaults.
        }
        QuiverConfig.set(QuiverConfig.fromJson(json));
    }

    /** Writes the live settings, creating the config folder if needed. */
    public static void save() {
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, QuiverConfig.get().toJson());
        } catch (IOException e) {
            System.err.println("Couldn't save " + path + ": " + e);
        }
    }
}
