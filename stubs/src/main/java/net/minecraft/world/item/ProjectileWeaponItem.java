// Stand-in host (stubs/): Minecraft's ProjectileWeaponItem (bow and crossbow), only as the mod calls it.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    /** Drawing and letting go: shoots one arrow of the projectile the player supplies. */
    public boolean releaseUsing(ItemStack weapon, Level level, Player player) {
        ItemStack ammo = player.getProjectile(weapon);
        if (ammo.isEmpty()) {
            return false;
        }
        ammo.shrink(1);
        return true;
    }
}
