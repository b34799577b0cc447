// Stand-in host (stubs/): Fabric's FabricCreativeModeTabOutput, only as the mod calls it.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public interface FabricCreativeModeTabOutput extends CreativeModeTab.Output {
}
