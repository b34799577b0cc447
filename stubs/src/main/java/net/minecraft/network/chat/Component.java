// Stand-in host (stubs/): Minecraft's Component (a translation key; nothing is translated), only as the mod calls it.
package net.minecraft.network.chat;

public record Component(String key) {
    public static Component translatable(String key) {
        return new Component(key);
    }

    public String getString() {
        return key;
    }
}
