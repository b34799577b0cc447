/*
 * Starts the mod under Forge and checks what its mod class sets up: one network channel named
 * main, a config screen factory whose QuiverConfigScreen returns to the parent screen when closed,
 * and a HUD drawn through the mod's layer.
 */
package dev.beldatec.quiver.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.Play;
import dev.beldatec.quiver.client.QuiverConfigScreen;
import dev.beldatec.quiver.config.HudVisibility;
import dev.beldatec.quiver.config.QuiverConfig;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.Channel;

import org.junit.jupiter.api.Test;

class LoadForgeTest {

    @Test
    void forgeLoadsTheModThroughItsModClass() {
        Play.start("forge");
        Play.assertLoaded();
        assertEquals(List.of(BeldaTec.id("main")), Channel.BUILT);

        InventoryScreen parent = Play.openInventory();
        Play.minecraft().setScreenAndShow(MinecraftForge.configScreen.apply(parent));
        assertInstanceOf(QuiverConfigScreen.class, Play.minecraft().screen);
        Play.minecraft().screen.onClose();
        assertEquals(parent, Play.minecraft().screen);

        // The HUD is drawn once, through the mod's layer: Forge's mixin config leaves HudMixin out.
        QuiverConfig.set(new QuiverConfig());
        QuiverConfig.get().hudVisibility = HudVisibility.ALWAYS;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        Play.minecraft().gui.hud.extractRenderState(graphics, DeltaTracker.ZERO);
        // arrow_hud is the only registered layer, and an outline count of 1 shows the HUD drew
        // once.
        assertEquals(List.of(BeldaTec.id("arrow_hud")), List.copyOf(Play.minecraft().gui.hud.layers.layers.keySet()));
        assertEquals(1, graphics.calls.stream().filter(call -> call.kind().equals("outline")).count());
    }
}
