package dev.beldatec.quiver.config;

import com.google.gson.annotations.SerializedName;

import net.minecraft.util.StringRepresentable;

/**
 * When the quiver HUD panel is drawn.
 */
public enum HudVisibility implements StringRepresentable {
    @SerializedName("holding_weapon") HOLDING_WEAPON("holding_weapon"),
    @SerializedName("always") ALWAYS("always"),
    @SerializedName("on_change") ON_CHANGE("on_change");

    /**
     * The {@link #ON_CHANGE} window, in milliseconds — 2 seconds.
     */
    public static final long ON_CHANGE_MILLIS = 2000;

    private final String name;

    HudVisibility(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /**
     * The {@code options.quiver.hud_visibility.*} translation key of this mode's button.
     */
    public String translationKey() {
        return "options.quiver.hud_visibility." + name;
    }
}
