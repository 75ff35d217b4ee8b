/*
 * Stand-in for the game engine's double chest: two inventories seen as one, the first one's
 * slots first.
 */
package unnamed;

public class InventoryLargeChest implements IInventory
{
	private final String name;
	private final IInventory upper;
	private final IInventory lower;

	public InventoryLargeChest(String n, IInventory a, IInventory b)
	{
		name = n;
		upper = a;
		lower = b;
	}

	private IInventory part(int slot)
	{
		return slot < upper.getSizeInventory() ? upper : lower;
	}

	private int index(int slot)
	{
		return slot < upper.getSizeInventory() ? slot : slot - upper.getSizeInventory();
	}

	public int getSizeInventory()
	{
		return upper.getSizeInventory() + lower.getSizeInventory();
	}

	public ItemStack getStackInSlot(int slot)
	{
		return part(slot).getStackInSlot(index(slot));
	}

	public ItemStack decrStackSize(int slot, int amount)
	{
		return part(slot).decrStackSize(index(slot), amount);
	}

	public ItemStack getStackInSlotOnClosing(int slot)
	{
		return part(slot).getStackInSlotOnClosing(index(slot));
	}

	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		part(slot).setInventorySlotContents(index(slot), stack);
	}

	public String getInvName()
	{
		return name;
	}

	public int getInventoryStackLimit()
	{
		return upper.getInventoryStackLimit();
	}

	public void onInventoryChanged()
	{
		upper.onInventoryChanged();
		lower.onInventoryChanged();
	}

	public boolean isUseableByPlayer(EntityPlayer player)
	{
		// Always true; the game requires both halves usable.
		return true;
	}

	public void openChest()
	{
	}

	public void closeChest()
	{
	}
}
