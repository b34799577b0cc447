/*
 * Lists the quiver tiers in ascending order with each tier's item name, slot count and fire
 * resistance. Slots hold 64 arrows each as QuiverItem measures them, so leather holds 192 and
 * netherite 512. Only netherite is fire resistant.
 */
package dev.beldatec.quiver.item;

/** The four quiver tiers. Capacity is the number of arrow slots the quiver exposes. */
public enum QuiverTier {
    LEATHER("leather_quiver", 3, false),
    IRON("iron_quiver", 4, false),
    DIAMOND("diamond_quiver", 6, false),
    NETHERITE("netherite_quiver", 8, true);

    private final String itemName;
    private final int capacity;
    private final boolean fireResistant;

    QuiverTier(String itemName, int capacity, boolean fireResistant) {
        this.itemName = itemName;
        this.capacity = capacity;
        this.fireResistant = fireResistant;
    }

    public String itemName() {
        return itemName;
    }

    public int capacity() {
        return capacity;
    }

    public boolean fireResistant() {
        return fireResistant;
    }
}
