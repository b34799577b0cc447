/*
 * Drives the arrow HUD panel through the game's hud and checks the draw calls it records on a 320
 * by 240 GuiGraphicsExtractor, and also checks HudAnchor's placement math. Each test starts from
 * default settings, a bow in hotbar slot 0 and a leather quiver in slot 3 holding two stacks with
 * the second one selected. In that state the panel normally makes seven calls: fill, outline, item
 * and decorations for each arrow, and a selection sprite before the selected one.
 */
package dev.beldatec.quiver;

import static dev.beldatec.quiver.Play.arrows;
import static dev.beldatec.quiver.Play.give;
import static dev.beldatec.quiver.Play.quiver;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.beldatec.quiver.config.HudAnchor;
import dev.beldatec.quiver.config.HudScale;
import dev.beldatec.quiver.config.HudVisibility;
import dev.beldatec.quiver.config.QuiverConfig;
import dev.beldatec.quiver.item.QuiverTier;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class ArrowHudTest extends FabricGameTest {

    @BeforeEach
    void setUp() {
        // QuiverConfig is shared static state that tests change, so it is reset to defaults here;
        // this runs after FabricGameTest's resetPlayer, which empties the inventory that the next
        // two gives fill.
        QuiverConfig.set(new QuiverConfig());
        give(0, new ItemStack(Items.BOW));
        give(3, quiver(QuiverTier.LEATHER, 1, arrows(Items.ARROW, 4), arrows(Items.SPECTRAL_ARROW, 2)));
    }

    /** Each recorded call as "kind x y width height scale [subject]". */
    private static List<String> hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        Play.minecraft().gui.hud.extractRenderState(graphics, DeltaTracker.ZERO);
        // Flattening each recorded call into one string lets a test compare the whole drawing, in
        // order, with a single assertEquals.
        return graphics.calls.stream().map(call -> String.join(" ", call.kind(), "" + call.x(), "" + call.y(),
                "" + call.width(), "" + call.height(), "" + call.scale(), "" + call.subject())).toList();
    }

    @Test
    void thePanelSitsAtTheAnchorWithTheSelectedArrowBoxedAndNamed() {
        QuiverConfig config = QuiverConfig.get();
        config.hudAnchor = HudAnchor.ABOVE_HOTBAR;
        config.hudScale = HudScale.X200;
        config.showArrowName = true;
        // At scale 2.0 the 320 by 240 screen is 160 by 120, so the 42-wide panel starts at (160 -
        // 42) / 2 = 59 and the 174-wide name at (160 - 174) / 2 = -7; the 24-pixel selection
        // sprite sits 4 pixels up and left of the selected arrow at 82, 55.
        assertEquals(List.of(
                "fill 59 52 42 22 2.0 -1879048192",
                "outline 59 52 42 22 2.0 -12632257",
                "item 62 55 16 16 2.0 4 minecraft:arrow",
                "decorations 62 55 16 16 2.0 4 minecraft:arrow",
                "sprite 78 51 24 24 2.0 minecraft:hud/hotbar_selection",
                "item 82 55 16 16 2.0 2 minecraft:spectral_arrow",
                "decorations 82 55 16 16 2.0 2 minecraft:spectral_arrow",
                "text -7 39 174 9 2.0 Component[key=item.minecraft.spectral_arrow]"), hud());
    }

    @Test
    void thePanelHidesWhenDisabledWithoutAWeaponAfterAChangeOrWithTheHud() throws InterruptedException {
        // Seven calls is the full panel without the arrow name, which is off in the default
        // settings.
        assertEquals(7, hud().size());
        QuiverConfig.get().hudEnabled = false;
        assertEquals(0, hud().size());
        QuiverConfig.get().hudEnabled = true;
        Play.minecraft().options.hideGui = true;
        assertEquals(0, hud().size());
        Play.minecraft().options.hideGui = false;

        // Slot 1 is empty, so under the default HOLDING_WEAPON visibility the panel hides.
        Play.client().getInventory().setSelectedSlot(1);
        assertEquals(0, hud().size());
        QuiverConfig.get().hudVisibility = HudVisibility.ON_CHANGE;
        // Storing a quiver with a different selection counts as a change, so ON_CHANGE shows the
        // panel even with no weapon in hand; after the 2.1 second sleep it has gone again.
        give(3, quiver(QuiverTier.LEATHER, 0, arrows(Items.ARROW, 4), arrows(Items.SPECTRAL_ARROW, 2)));
        assertEquals(7, hud().size());
        Thread.sleep(2100);
        assertEquals(0, hud().size());
        QuiverConfig.get().hudVisibility = HudVisibility.ALWAYS;
        assertEquals(7, hud().size());
        Game.tick();
    }

    @Test
    void eachAnchorPlacesThePanelAwayFromTheEdges() {
        // The expected numbers fit a 6-pixel margin: 320 - 22 - 6 = 292 on the right, (240 - 42) /
        // 2 = 99 centres the panel vertically, and (320 - 42) / 2 = 139 centres it above the
        // hotbar.
        assertEquals(new HudAnchor.Placement(6, 99), HudAnchor.LEFT_CENTER.place(320, 240, 22, 42));
        assertEquals(new HudAnchor.Placement(6, 6), HudAnchor.LEFT_TOP.place(320, 240, 22, 42));
        assertEquals(new HudAnchor.Placement(292, 99), HudAnchor.RIGHT_CENTER.place(320, 240, 22, 42));
        assertEquals(new HudAnchor.Placement(292, 6), HudAnchor.RIGHT_TOP.place(320, 240, 22, 42));
        assertEquals(new HudAnchor.Placement(139, 152), HudAnchor.ABOVE_HOTBAR.place(320, 240, 42, 42));
    }
}
