package dev.beldatec.quiver.item;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStackTemplate;

/** What a quiver's tooltip carries: the arrow stacks and which one is selected. */
public record QuiverTooltip(List<ItemStackTemplate> arrows, int selectedIndex)
        implements TooltipComponent {}
