// Stand-in host (stubs/): Minecraft's SoundEvent, only as the mod calls it.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
