// Stand-in host (stubs/): Minecraft's FeatureFlags, only as the mod calls it.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();

    private FeatureFlags() {
    }
}
