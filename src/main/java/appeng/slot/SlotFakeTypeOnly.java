package appeng.slot;

import unnamed.IInventory;
import unnamed.ItemStack;

/**
 * A ghost slot that records only an item type: whatever is placed shows as a single item, and
 * taking from it clears it.
 */
public class SlotFakeTypeOnly extends SlotFake
{

	public SlotFakeTypeOnly(IInventory inv, int idx, int x, int y)
	{
		super(inv, idx, x, y);
	}

	@Override
	public void addToInv(ItemStack stack)
	{
		putStack(stack);
	}

	@Override
	public ItemStack takeItems(int par1)
	{
		inventory.setInventorySlotContents(invSlot, null);
		// Returns null, so nothing reaches the cursor; the slot only held a marker.
		return null;
	}

	@Override
	public void putStack(ItemStack stack)
	{
		ItemStack type = null;
		if ( stack != null )
		{
			type = stack.copy();
			// The copy keeps the caller's stack size unchanged.
			type.stackSize = 1;
		}
		inventory.setInventorySlotContents(invSlot, type);
	}
}
