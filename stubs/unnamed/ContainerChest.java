/*
 * Stand-in for the game engine's chest container: the chest's slots, then the player's 27 and 9;
 * a shift-click moves a stack between the two.
 */
package unnamed;

public class ContainerChest extends Container
{
	private final IInventory chest;

	public ContainerChest(IInventory playerInv, IInventory inv)
	{
		chest = inv;
		int rows = inv.getSizeInventory() / 9;
		inv.openChest();
		for (int i = 0; i < rows * 9; i++)
			addSlotToContainer(new Slot(inv, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		int top = (rows - 4) * 18;
		for (int i = 9; i < 36; i++)
			addSlotToContainer(new Slot(playerInv, i, 8 + i % 9 * 18, 103 + top + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++)
			addSlotToContainer(new Slot(playerInv, i, 8 + i * 18, 161 + top));
	}

	public boolean canInteractWith(EntityPlayer player)
	{
		return chest.isUseableByPlayer(player);
	}

	public ItemStack transferStackInSlot(EntityPlayer player, int i)
	{
		Slot s = getSlot(i);
		ItemStack is = s.getStack();
		if ( is == null )
			return null;
		ItemStack before = is.copy();
		int n = chest.getSizeInventory();
		if ( !(i < n ? mergeItemStack(is, n, inventorySlots.size(), true) : mergeItemStack(is, 0, n, false)) )
			return null;
		// The stack is put back even when some remains; the game then only marks the slot changed.
		s.putStack(is.stackSize == 0 ? null : is);
		return before;
	}

	public void onContainerClosed(EntityPlayer player)
	{
		super.onContainerClosed(player);
		chest.closeChest();
	}
}
