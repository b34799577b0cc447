package dev.beldatec.quiver.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.jetbrains.annotations.Nullable;

/**
 * The user's client-side preferences, stored as JSON.
 *
 * <p>Missing or {@code null} enum fields and malformed text fall back to the defaults
 * below.
 *
 * <p>The fields are public because Gson fills them reflectively during deserialization.
 */
public final class QuiverConfig {
    /**
     * Pretty printing keeps the saved file readable. One Gson instance serves both fromJson and
     * toJson.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The instance starts as the defaults, so get() returns a usable config before set is first
     * called.
     */
    private static QuiverConfig instance = new QuiverConfig();

    public boolean hudEnabled = true;
    public HudAnchor hudAnchor = HudAnchor.LEFT_CENTER;
    public HudVisibility hudVisibility = HudVisibility.HOLDING_WEAPON;
    public HudScale hudScale = HudScale.GAME;
    public boolean showArrowName = false;
    /** Invert the HUD arrow-selection scroll direction. */
    public boolean invertScroll = false;
    public boolean showFullnessBar = true;

    /** The live configuration. */
    public static QuiverConfig get() {
        return instance;
    }

    public static void set(QuiverConfig config) {
        instance = config;
    }

    /**
     * Parses a config, falling back to the defaults for the whole file when the text is
     * missing, blank, or unparseable, and to the defaults field-by-field for any enum
     * value this build doesn't recognise (Gson leaves such fields {@code null}).
     */
    public static QuiverConfig fromJson(@Nullable String json) {
        if (json == null || json.isBlank()) {
            return new QuiverConfig();
        }
        try {
            QuiverConfig parsed = GSON.fromJson(json, QuiverConfig.class);
            // Gson returns null for input such as the literal null. That case also falls back to
            // the defaults.
            return parsed == null ? new QuiverConfig() : parsed.sanitized();
        } catch (JsonParseException e) {
            return new QuiverConfig();
        }
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    /**
     * Only the enum fields can come back null. The boolean fields keep their initializer values
     * when missing, because Gson runs the no-argument constructor.
     */
    private QuiverConfig sanitized() {
        if (hudAnchor == null) {
            hudAnchor = HudAnchor.LEFT_CENTER;
        }
        if (hudVisibility == null) {
            hudVisibility = HudVisibility.HOLDING_WEAPON;
        }
        if (hudScale == null) {
            hudScale = HudScale.GAME;
        }
        return this;
    }
}
