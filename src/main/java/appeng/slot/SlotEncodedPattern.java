package appeng.slot;

import appeng.api.Util;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A slot that represents an encoded pattern.
 * 
 * @see SlotEncodedLocation
 */
public class SlotEncodedPattern extends Slot {

	/**
	 * Creates a new slot for encoded pattern
	 * 
	 * @param inventory the inventory to use
	 * @param slotnum the slot of the inventory to affect.
	 * @param x the location to render the slot in the gui
	 * @param y the location to render the slot in the gui
	 */
	public SlotEncodedPattern(IInventory inventory, int slotnum, int x, int y) {
		super(inventory, slotnum, x, y);
	}

	/**
	 * an encoded pattern would be placed in this slot.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		// Non-patterns are turned away before getAssemblerPattern is called. Only encoded patterns
		// get in, so blank ones are refused.
		if (!Util.isAssemblerPattern(stack))
			return false;
		return Util.getAssemblerPattern(stack).isEncoded();
	}

}
