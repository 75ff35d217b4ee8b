/*
 * Stand-in for the game engine's one-slot crafting result inventory.
 */
package unnamed;

public class InventoryCraftResult extends InventoryBasic
{
	public InventoryCraftResult()
	{
		super("Result", 1);
	}

	public ItemStack decrStackSize(int slot, int amount)
	{
		return getStackInSlotOnClosing(slot);
	}
}
