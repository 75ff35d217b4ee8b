/*
 * Stand-in for the game engine's container slot: one slot of an inventory, drawn at a position.
 */
package unnamed;

public class Slot
{
	private final int slotIndex;
	public final IInventory inventory;
	public int slotNumber;
	public int xDisplayPosition;
	public int yDisplayPosition;

	public Slot(IInventory inv, int index, int x, int y)
	{
		inventory = inv;
		slotIndex = index;
		xDisplayPosition = x;
		yDisplayPosition = y;
	}

	public ItemStack getStack()
	{
		return inventory.getStackInSlot(slotIndex);
	}

	public boolean getHasStack()
	{
		return getStack() != null;
	}

	public void putStack(ItemStack is)
	{
		inventory.setInventorySlotContents(slotIndex, is);
		onSlotChanged();
	}

	public void onSlotChanged()
	{
		inventory.onInventoryChanged();
	}

	public int getSlotStackLimit()
	{
		return inventory.getInventoryStackLimit();
	}

	public ItemStack decrStackSize(int n)
	{
		return inventory.decrStackSize(slotIndex, n);
	}

	public boolean isItemValid(ItemStack is)
	{
		return true;
	}

	public boolean canTakeStack(EntityPlayer player)
	{
		return true;
	}

	/** Called when the player takes the stack out of this slot. */
	public void onPickup(EntityPlayer player, ItemStack is)
	{
		onSlotChanged();
	}
}
