// Stand-in host (stubs/): Minecraft's ImageButton (onPress plays a click), only as the mod calls it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class ImageButton {
    private final OnPress onPress;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress,
            Component message) {
        this.onPress = onPress;
    }

    public void setTooltip(Tooltip tooltip) {
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(ImageButton button);
    }
}
