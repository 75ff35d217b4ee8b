package appeng.slot;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A ghost slot: placing or taking items only changes the contents it shows,
 * the items themselves are never moved.
 */
public class SlotFake extends Slot {

	int invSlot;

	public SlotFake(IInventory inv, int idx, int x, int y) {
		super(inv, idx, x, y);
		invSlot = idx;
	}

	/**
	 * takes items in the ghost slot, and adds them to the inventory, used with
	 * drag and split.
	 */
	public void addToInv(ItemStack stack) {
		if (stack != null) {
			ItemStack current = inventory.getStackInSlot(invSlot);
			// A matching stack is merged and capped at 64, so 60 + 10 gives 64. Anything else is
			// replaced by a copy, and null clears the slot.
			if (current != null && current.isItemEqual(stack)) {
				current.stackSize += stack.stackSize;
				if (current.stackSize > 64)
					current.stackSize = 64;
			} else
				inventory.setInventorySlotContents(invSlot, stack.copy());
		} else
			inventory.setInventorySlotContents(invSlot, null);
	}

	/**
	 * players may always access this slot.
	 */
	public boolean canPlayerAccess(EntityPlayer par1EntityPlayer) {
		return true;
	}

	/**
	 * removes a single item from the ghost slot, but never hands out a stack.
	 */
	public ItemStack takeItems(int par1) {

		ItemStack current = inventory.getStackInSlot(invSlot);
		if (current != null) {
			// Removes exactly one item whatever par1 is. Returning null means nothing ever reaches
			// the cursor.
			current.stackSize--;
			if (current.stackSize <= 0)
				inventory.setInventorySlotContents(invSlot, null);
		}

		return null;
	}

	/**
	 * picking up from a ghost slot does nothing.
	 */
	public void onPickup(EntityPlayer par1EntityPlayer, ItemStack par2ItemStack) {

	}

	/**
	 * replace the slots current contents with the stack provided.
	 */
	@Override
	public void putStack(ItemStack par1ItemStack) {
		// The given stack itself is stored, not a copy of it.
		inventory.setInventorySlotContents(invSlot, par1ItemStack);
	}

	/**
	 * any item may be placed here.
	 */
	@Override
	public boolean isItemValid(ItemStack par1ItemStack) {
		return true;
	}

}
