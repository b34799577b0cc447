// Stand-in host (stubs/): Minecraft's GuiGraphicsExtractor (draws nothing: records each call with the pose's scale), only as the mod calls it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    public final List<Call> calls = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", color, x1, y1, x2 - x1, y2 - y1);
    }

    public void outline(int x, int y, int width, int height, int color) {
        record("outline", color, x, y, width, height);
    }

    public void blitSprite(Identifier pipeline, Identifier sprite, int x, int y, int width, int height) {
        record("sprite", sprite, x, y, width, height);
    }

    public void item(ItemStack stack, int x, int y) {
        record("item", stack, x, y, 16, 16);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        record("decorations", stack, x, y, 16, 16);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, font.width(text), 9);
    }

    private void record(String kind, Object subject, int x, int y, int width, int height) {
        // Nothing is drawn: each call is only kept in the list, with pose.m00() as the scale, the
        // x scale when the pose is not rotated; Minecraft's class passes draws on for rendering
        // instead.
        calls.add(new Call(kind, subject, x, y, width, height, pose.m00()));
    }

    public record Call(String kind, Object subject, int x, int y, int width, int height, float scale) {
    }
}
