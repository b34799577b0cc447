// Stand-in host (stubs/): Forge's BuildCreativeModeTabContentsEvent, only as the mod calls it.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> getTabKey, CreativeModeTab tab)
        implements CreativeModeTab.Output {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = new EventBus<>();

    @Override
    public void accept(Item item) {
        // This fills only the display items, while Forge's default visibility also fills the tab's
        // search list.
        tab.getDisplayItems().add(new ItemStack(item));
    }
}
