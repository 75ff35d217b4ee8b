package appeng.slot;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A slot that can neither be accessed by players nor accept items.
 */
public class SlotInaccessable extends Slot {

	/**
	 * disables can access off a normal slot...
	 * 
	 * @param inventory the inventory to use
	 * @param slotIdx the slot to disable
	 * @param x the location to render the slot in the gui
	 * @param y the location to render the slot in the gui
	 */
	public SlotInaccessable(IInventory inventory, int slotIdx, int x, int y) {
		super(inventory, slotIdx, x, y);
	}

	/**
	 * cannot access a slot that does this!
	 */
	public boolean canPlayerAccess(EntityPlayer par1EntityPlayer) {
		// Players can neither reach this slot nor place any item into it.
		return false;
	}

	@Override
	public boolean isItemValid(ItemStack stack) {
		return false;
	}

}
