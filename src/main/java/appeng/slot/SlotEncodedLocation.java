package appeng.slot;

import appeng.api.Util;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A slot that represents an encoded location.
 * 
 * @see SlotEncodedPattern
 */
public class SlotEncodedLocation extends Slot {

	/**
	 * Creates a new slot for encoded locations
	 * 
	 * @param inventory the inventory to use
	 * @param slotIndex the slot of the inventory to affect.
	 * @param x the location to render the slot in the gui
	 * @param y the location to render the slot in the gui
	 */
	public SlotEncodedLocation(IInventory inventory, int slotIndex, int x, int y) {
		super(inventory, slotIndex, x, y);
	}

	/**
	 * an encoded location may be placed in this slot.
	 */
	@Override
	public boolean isItemValid(ItemStack stack) {
		return Util.isLocationPattern(stack);
	}

}
