/*
 * Builds an options page whose rows edit the shared QuiverConfig: four boolean toggles and three
 * enum cycles for HUD anchor, visibility and scale. Each row's change callback assigns straight
 * into the config object, so changes take effect while the screen is still open. When the screen
 * is removed, QuiverConfigFile.save() writes the values out. The cycle helper turns any
 * StringRepresentable enum into a click-to-advance option.
 */
package dev.beldatec.quiver.client;

import com.mojang.serialization.Codec;

import dev.beldatec.quiver.config.HudAnchor;
import dev.beldatec.quiver.config.HudScale;
import dev.beldatec.quiver.config.HudVisibility;
import dev.beldatec.quiver.config.QuiverConfig;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

/**
 * In-game options page for BeldaTec, built on vanilla {@link OptionsSubScreen}.
 * Edits write straight through to {@link QuiverConfig} (live) and persist on close.
 */
public class QuiverConfigScreen extends OptionsSubScreen {

    public QuiverConfigScreen(Screen lastScreen) {
        // OptionsSubScreen needs the game's options object even though every row here edits
        // QuiverConfig instead.
        super(lastScreen, Minecraft.getInstance().options, Component.translatable("options.quiver.title"));
    }

    @Override
    protected void addOptions() {
        // The lambdas below capture this one instance: each row's starting value is read from it,
        // and each change is written back into its fields.
        QuiverConfig config = QuiverConfig.get();
        // The rows appear in the order given, laid out in the list's compact small-button rows.
        list.addSmall(
                OptionInstance.createBoolean("options.quiver.hud_enabled", config.hudEnabled,
                        value -> config.hudEnabled = value),
                cycle("options.quiver.hud_anchor", HudAnchor.values(), StringRepresentable.fromEnum(HudAnchor::values),
                        config.hudAnchor, HudAnchor::translationKey, value -> config.hudAnchor = value),
                cycle("options.quiver.hud_visibility", HudVisibility.values(),
                        StringRepresentable.fromEnum(HudVisibility::values),
                        config.hudVisibility, HudVisibility::translationKey, value -> config.hudVisibility = value),
                cycle("options.quiver.hud_scale", HudScale.values(), StringRepresentable.fromEnum(HudScale::values),
                        config.hudScale, HudScale::translationKey, value -> config.hudScale = value),
                OptionInstance.createBoolean("options.quiver.show_arrow_name", config.showArrowName,
                        value -> config.showArrowName = value),
                OptionInstance.createBoolean("options.quiver.invert_scroll", config.invertScroll,
                        value -> config.invertScroll = value),
                OptionInstance.createBoolean("options.quiver.show_fullness_bar", config.showFullnessBar,
                        value -> config.showFullnessBar = value));
    }

    /** An enum-style cycling option (click to step through the values). */
    private static <T extends Enum<T> & StringRepresentable> OptionInstance<T> cycle(
            String captionKey, T[] values, Codec<T> codec, T initial,
            Function<T, String> translationKeys, Consumer<T> onChange) {
        OptionInstance.TooltipSupplier<T> tooltip = OptionInstance.noTooltip();
        // The caption argument is ignored, so the button text is only the translated name of the
        // current value.
        OptionInstance.CaptionBasedToString<T> toText =
                (caption, value) -> Component.translatable(translationKeys.apply(value));
        // Clicking advances through the values in array order, which is the enum's declaration
        // order from values(). The codec maps each value to and from its string name.
        OptionInstance.Enum<T> range = new OptionInstance.Enum<>(List.of(values), codec);
        // The option starts at the config's current value, and onChange receives every newly
        // chosen value.
        return new OptionInstance<>(captionKey, tooltip, toText, range, initial, onChange);
    }

    @Override
    public void removed() {
        super.removed();
        // Saving runs after the superclass cleanup and whenever the screen is removed, so leaving
        // by Escape or by the done button both persist the edits.
        QuiverConfigFile.save();
    }
}
