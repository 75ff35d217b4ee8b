/*
 * Stand-in for the game engine's player inventory: 36 slots (0-8 the hotbar), the held slot and
 * the stack on the cursor.
 */
package unnamed;

public class PlayerInventory extends InventoryBasic
{
	public EntityPlayer player;
	public int currentItem;
	private ItemStack cursor;

	public PlayerInventory(EntityPlayer p)
	{
		// Only the 36 main slots; the game engine's player inventory also holds four armor slots.
		super("container.inventory", 36);
		player = p;
	}

	public ItemStack getCurrentItem()
	{
		return currentItem >= 0 && currentItem < 9 ? slots[currentItem] : null;
	}

	public ItemStack getItemStack()
	{
		return cursor;
	}

	public void setItemStack(ItemStack is)
	{
		cursor = is;
	}

	public int getFirstEmptyStack()
	{
		for (int i = 0; i < slots.length; i++)
			if ( slots[i] == null )
				return i;
		return -1;
	}

	/**
	 * Merges the stack into matching stacks, then into empty slots; the stack keeps what did not
	 * fit. True if anything went in.
	 */
	public boolean addItemStackToInventory(ItemStack is)
	{
		if ( is == null || is.stackSize <= 0 )
			return false;
		int before = is.stackSize;
		for (int i = 0; i < slots.length && is.stackSize > 0; i++)
		{
			ItemStack s = slots[i];
			if ( s != null && s.isStackable() && s.isItemEqual(is) && ItemStack.areItemStackTagsEqual(s, is) )
			{
				int n = Math.min(is.stackSize, Math.min(s.getMaxStackSize(), getInventoryStackLimit()) - s.stackSize);
				if ( n > 0 )
				{
					s.stackSize += n;
					is.stackSize -= n;
				}
			}
		}
		for (int i = getFirstEmptyStack(); is.stackSize > 0 && i >= 0; i = getFirstEmptyStack())
		{
			int n = Math.min(is.stackSize, Math.min(is.getMaxStackSize(), getInventoryStackLimit()));
			slots[i] = is.splitStack(n);
		}
		if ( is.stackSize != before )
			onInventoryChanged();
		return is.stackSize < before;
	}

	/**
	 * Hands a crafting grid the player has just crafted from back to the player's open window,
	 * which checks the grid again; the grid keeps its stacks (they are the next craft's).
	 */
	public void returnItemsFrom(IInventory inv)
	{
		if ( player.openContainer != null )
			player.openContainer.onCraftMatrixChanged(inv);
	}
}
