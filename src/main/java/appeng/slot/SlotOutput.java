package appeng.slot;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * a simple slot that won't accept any items, it just displays items, like an
 * output slot.
 */
public class SlotOutput extends Slot {
	public SlotOutput(IInventory inventory, int slotIndex, int x, int y) {
		super(inventory, slotIndex, x, y);
	}

	@Override
	public boolean isItemValid(ItemStack stack) {
		// Refuses every stack, so items are shown and can be taken but not placed.
		return false;
	}
}
