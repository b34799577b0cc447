package dev.beldatec.quiver.config;

import com.google.gson.annotations.SerializedName;

import net.minecraft.util.StringRepresentable;

/**
 * Where the quiver HUD panel is placed on screen.
 *
 * <p>The corner anchors keep the panel {@link #MARGIN} away from the screen edges. The
 * {@link #horizontal() horizontal} anchor centres the panel horizontally and keeps it
 * above the hotbar.
 */
public enum HudAnchor implements StringRepresentable {
    @SerializedName("left_center")  LEFT_CENTER("left_center", Label.RIGHT),
    @SerializedName("left_top")     LEFT_TOP("left_top", Label.RIGHT),
    @SerializedName("right_center") RIGHT_CENTER("right_center", Label.LEFT),
    @SerializedName("right_top")    RIGHT_TOP("right_top", Label.LEFT),
    @SerializedName("above_hotbar") ABOVE_HOTBAR("above_hotbar", Label.ABOVE);

    /** Gap between the panel and the screen edges for the left and right anchors. */
    public static final int MARGIN = 6;

    /** Space kept clear above the bottom screen edge for the hotbar by the horizontal anchor. */
    private static final int HOTBAR_ZONE = 46;

    /**
     * Where the panel's text sits relative to its contents.
     */
    public enum Label {
        RIGHT,
        LEFT,
        ABOVE
    }

    /**
     * The panel's top-left corner in GUI coordinates.
     */
    public record Placement(int x, int y) {
    }

    private final String name;
    private final Label label;

    HudAnchor(String name, Label label) {
        this.name = name;
        this.label = label;
    }

    /**
     * Whether the panel is laid out horizontally — the above-hotbar anchor.
     */
    public boolean horizontal() {
        return this == ABOVE_HOTBAR;
    }

    /**
     * The {@link Label} placement of the text inside the panel.
     */
    public Label label() {
        return label;
    }

    /**
     * Where a panel of the given size goes on a {@code guiWidth × guiHeight} screen.
     */
    public Placement place(int guiWidth, int guiHeight, int panelWidth, int panelHeight) {
        return switch (this) {
            case LEFT_CENTER -> new Placement(MARGIN, centered(guiHeight, panelHeight));
            case LEFT_TOP -> new Placement(MARGIN, MARGIN);
            // Subtracting the panel width puts the panel's right edge MARGIN from the screen edge.
            // For example, guiWidth 320 and panelWidth 60 give x = 254.
            case RIGHT_CENTER -> new Placement(guiWidth - MARGIN - panelWidth, centered(guiHeight, panelHeight));
            case RIGHT_TOP -> new Placement(guiWidth - MARGIN - panelWidth, MARGIN);
            // The panel's bottom edge sits HOTBAR_ZONE above the screen bottom. For example,
            // guiHeight 240 and panelHeight 20 give y = 174.
            case ABOVE_HOTBAR -> new Placement(centered(guiWidth, panelWidth), guiHeight - HOTBAR_ZONE - panelHeight);
        };
    }

    private static int centered(int available, int size) {
        // Integer division rounds toward zero, so 240 and 41 give 99. A panel larger than the
        // space gives a negative offset and overhangs both edges.
        return (available - size) / 2;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /**
     * The {@code options.quiver.hud_anchor.*} translation key of this anchor's button.
     */
    public String translationKey() {
        return "options.quiver.hud_anchor." + name;
    }
}
