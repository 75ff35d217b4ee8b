package appeng.slot;

import unnamed.IInventory;
import unnamed.Slot;

/**
 * A simple slot without any special rules.
 */
public class SlotDisabled extends Slot {

	/**
	 * Creates a slot for a certain slot of an inventory that is provided.
	 * 
	 * @param par1iInventory the inventory to use
	 * @param slotIndex the slot of the inventory to use
	 * @param x the location to render the slot in the gui
	 * @param y the location to render the slot in the gui
	 */
	public SlotDisabled(IInventory par1iInventory, int slotIndex, int x, int y) {
		// All rules come from the base Slot; this class adds none of its own.
		super(par1iInventory, slotIndex, x, y);
	}

}
