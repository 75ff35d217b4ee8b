package appeng.slot;

import appeng.api.Materials;
import appeng.util.Platform;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A simple slot that requires a range booster
 */
public class SlotRangeBooster extends Slot {

	/**
	 * creates a slot that holds range booster item.
	 * 
	 * @param inventory the inventory to use
	 * @param slotIndex the slot to access
	 * @param x the location of the slot to render at
	 * @param y the location of the slot to render at
	 */
	public SlotRangeBooster(IInventory inventory, int slotIndex, int x, int y) {
		super(inventory, slotIndex, x, y);
	}

	/**
	 * only range boosters.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		// Matched by item type against the wireless booster material; every other item is refused.
		if (Platform.isSameItemType(stack, Materials.matWirelessBooster))
			return true;
		return false;
	}
}
