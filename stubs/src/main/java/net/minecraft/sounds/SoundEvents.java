// Stand-in host (stubs/): Minecraft's SoundEvents, only as the mod calls it.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent BUNDLE_INSERT = new SoundEvent(Identifier.withDefaultNamespace("item.bundle.insert"));
    public static final SoundEvent BUNDLE_INSERT_FAIL =
            new SoundEvent(Identifier.withDefaultNamespace("item.bundle.insert_fail"));

    private SoundEvents() {
    }
}
