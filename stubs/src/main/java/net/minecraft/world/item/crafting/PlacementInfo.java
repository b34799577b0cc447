// Stand-in host (stubs/): Minecraft's PlacementInfo, only as the mod calls it.
package net.minecraft.world.item.crafting;

import java.util.List;

public record PlacementInfo(List<Ingredient> ingredients) {
}
