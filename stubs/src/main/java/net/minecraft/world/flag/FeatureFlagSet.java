// Stand-in host (stubs/): Minecraft's FeatureFlagSet, only as the mod calls it.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
