// Stand-in host (stubs/): Minecraft's OptionsList, only as the mod calls it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;

public class OptionsList {
    public final List<OptionInstance<?>> options = new ArrayList<>();

    public void addSmall(OptionInstance<?>... added) {
        options.addAll(List.of(added));
    }
}
