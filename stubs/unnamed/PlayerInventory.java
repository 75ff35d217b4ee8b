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
		super("container.inventory", 36);
		player = p;
	}

	public ItemStack getCurrentItem()
	{
		return slots[currentItem];
	}

	public ItemStack getItemStack()
	{
		return cursor;
	}

	public void setItemStack(ItemStack is)
	{
		cursor = is;
	}
}
