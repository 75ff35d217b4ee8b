package appeng.slot;

import appeng.api.Util;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A slot that will only allow encoded patterns.
 * 
 * @see SlotUnencodedPattern
 * @see SlotEncodedPattern
 * @see SlotDisabled
 */
public class SlotValidEncodedPattern extends Slot {

	/**
	 * Creates a new slot for encoded pattern
	 * 
	 * @param inventory the inventory to use
	 * @param slotnum the slot of the inventory to access
	 * @param x the location of the slot to render
	 * @param y the location of the slot to render
	 */
	public SlotValidEncodedPattern(IInventory inventory, int slotnum, int x, int y) {
		super(inventory, slotnum, x, y);
	}

	/**
	 * not blank patterns, just encoded ones.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		// Non-patterns are rejected before getAssemblerPattern is called. Blank patterns fail the
		// isEncoded check.
		if (!Util.isAssemblerPattern(stack))
			return false;
		return Util.getAssemblerPattern(stack).isEncoded();
	}
}
