package appeng.slot;

import appeng.api.Materials;
import appeng.api.Util;
import appeng.util.Platform;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A simple slot that can hold blank or already encoded patterns.
 * 
 * @see SlotValidEncodedPattern
 * @see SlotEncodedPattern
 * @see SlotDisabled
 */
public class SlotUnencodedPattern extends Slot {

	/**
	 * Creates a new unencoded pattern slot.
	 * 
	 * @param inventory the inventory used
	 * @param slotIndex the slot of the inventory accessed
	 * @param x the location to render the slot in the gui
	 * @param y the location to render the slot in the gui
	 */
	public SlotUnencodedPattern(IInventory inventory, int slotIndex, int x, int y) {
		super(inventory, slotIndex, x, y);
	}

	/**
	 * only holds one item.
	 */
	@Override
	public int getSlotStackLimit() {
		return 1;
	}

	/**
	 * can hold blank patterns, as well as encoded patterns.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		// Accepts the blank pattern material or any assembler pattern, whether encoded or not.
		// Everything else is refused.
		if (Platform.isSameItem(stack, Materials.matBlankPattern))
			return true;

		if (Util.isAssemblerPattern(stack))
			return true;

		return false;
	}
}
