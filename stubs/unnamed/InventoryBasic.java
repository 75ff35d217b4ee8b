/*
 * Stand-in for the game engine's plain array inventory, the base of the engine's own inventories.
 */
package unnamed;

public class InventoryBasic implements IInventory
{
	protected final String name;
	protected final ItemStack[] slots;

	public InventoryBasic(String invName, int size)
	{
		name = invName;
		slots = new ItemStack[size];
	}

	public int getSizeInventory()
	{
		return slots.length;
	}

	public ItemStack getStackInSlot(int slot)
	{
		return slot >= 0 && slot < slots.length ? slots[slot] : null;
	}

	public ItemStack decrStackSize(int slot, int amount)
	{
		ItemStack is = slots[slot];
		if ( is == null )
			return null;
		if ( is.stackSize <= amount )
		{
			slots[slot] = null;
			onInventoryChanged();
			return is;
		}
		ItemStack out = is.splitStack(amount);
		onInventoryChanged();
		return out;
	}

	public ItemStack getStackInSlotOnClosing(int slot)
	{
		ItemStack is = slots[slot];
		slots[slot] = null;
		return is;
	}

	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		// The game cuts an oversized stack to the stack limit; this stub stores it as given.
		slots[slot] = stack;
		onInventoryChanged();
	}

	public String getInvName()
	{
		return name;
	}

	public int getInventoryStackLimit()
	{
		return 64;
	}

	public void onInventoryChanged()
	{
	}

	public boolean isUseableByPlayer(EntityPlayer player)
	{
		return true;
	}

	public void openChest()
	{
	}

	public void closeChest()
	{
	}

	/** Each stack as a compound with its "Slot" number. */
	public NBTTagList writeToNBT(NBTTagList list)
	{
		for (int i = 0; i < slots.length; i++)
			if ( slots[i] != null )
			{
				NBTTagCompound c = new NBTTagCompound();
				c.setByte("Slot", (byte) i);
				list.appendTag(slots[i].writeToNBT(c));
			}
		return list;
	}

	public void readFromNBT(NBTTagList list)
	{
		java.util.Arrays.fill(slots, null);
		for (int i = 0; i < list.tagCount(); i++)
		{
			NBTTagCompound c = (NBTTagCompound) list.tagAt(i);
			int slot = c.getByte("Slot") & 255;
			if ( slot < slots.length )
				slots[slot] = ItemStack.loadItemStackFromNBT(c);
		}
	}
}
