package dev.beldatec.quiver.data;

import dev.beldatec.quiver.BeldaTec;
import dev.beldatec.quiver.item.QuiverItem;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/**
 * Loads picked-up arrow stacks into a quiver.
 */
public final class QuiverPickup {
	private QuiverPickup() {
	}

	/**
	 * Tries to load {@code picked} into {@code quiver}. If anything fits, {@code picked}'s
	 * count is reduced to the leftover.
	 *
	 * @return {@code true} if the whole of {@code picked} was loaded into the quiver
	 */
	public static boolean tryInsert(ItemStack quiver, ItemStack picked) {
		// The pattern match also binds quiverItem, whose tier supplies the capacity.
		if (quiver.isEmpty() || !(quiver.getItem() instanceof QuiverItem quiverItem)) {
			return false;
		}
		if (!QuiverAccess.isArrow(picked)) {
			return false;
		}

		QuiverContents contents = quiver.get(BeldaTec.CONTENTS);
		// A quiver without the component is treated as empty.
		if (contents == null) {
			contents = QuiverContents.EMPTY;
		}

		ItemStackTemplate incoming = ItemStackTemplate.fromNonEmptyStack(picked);
		QuiverAccess.InsertResult result =
				QuiverAccess.insert(contents, quiverItem.tier().capacity(), incoming, QuiverAccess.maxStackSize(incoming));
		// If nothing fit, both the quiver and picked are left as they were.
		if (result.leftover() == picked.getCount()) {
			return false;
		}

		QuiverContents.store(quiver, result.contents());
		// picked is changed in place, so the caller sees only the arrows that didn't fit.
		picked.setCount(result.leftover());
		return picked.isEmpty();
	}
}
