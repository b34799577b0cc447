// Stand-in host (stubs/): Minecraft's RenderPipelines, only as the mod calls it.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final Identifier GUI_TEXTURED = Identifier.withDefaultNamespace("pipeline/gui_textured");

    private RenderPipelines() {
    }
}
