package dev.beldatec.quiver.config;

import com.google.gson.annotations.SerializedName;

import net.minecraft.util.StringRepresentable;

/**
 * The HUD's size presets.
 */
public enum HudScale implements StringRepresentable {
    @SerializedName("game") GAME("game", 1.0f),
    @SerializedName("x150") X150("x150", 1.5f),
    @SerializedName("x200") X200("x200", 2.0f);

    private final String name;
    private final float factor;

    HudScale(String name, float factor) {
        this.name = name;
        this.factor = factor;
    }

    /**
     * The scale factor of this size.
     */
    public float factor() {
        return factor;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /**
     * The {@code options.quiver.hud_scale.*} translation key of this size's button.
     */
    public String translationKey() {
        return "options.quiver.hud_scale." + name;
    }
}
