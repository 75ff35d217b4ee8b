/*
 * Stand-in for the game engine's crafting result slot: taking the result uses up one of each
 * ingredient, leaving container items in the grid.
 */
package unnamed;

/**
 * Unlike the game's slot, taking the result adds no crafting statistics or achievements and posts
 * no Forge crafting or item-destroyed events.
 */
public class SlotCrafting extends Slot
{
	private final IInventory craftMatrix;
	private final EntityPlayer thePlayer;

	public SlotCrafting(EntityPlayer player, IInventory matrix, IInventory result, int index, int x, int y)
	{
		super(result, index, x, y);
		thePlayer = player;
		craftMatrix = matrix;
	}

	public boolean isItemValid(ItemStack is)
	{
		return false;
	}

	public void onPickup(EntityPlayer player, ItemStack is)
	{
		if ( is != null && is.getItem() != null )
			is.getItem().onCreated(is, player.worldObj, player);
		for (int i = 0; i < craftMatrix.getSizeInventory(); i++)
		{
			ItemStack s = craftMatrix.getStackInSlot(i);
			if ( s == null )
				continue;
			craftMatrix.decrStackSize(i, 1);
			if ( s.getItem() == null || !s.getItem().hasContainerItem() )
				continue;
			ItemStack c = s.getItem().getContainerItemStack(s);
			if ( c != null && c.isItemStackDamageable() && c.getItemDamage() > c.getMaxDamage() )
				c = null;
			if ( c != null && (!s.getItem().doesContainerItemLeaveCraftingGrid(s) || !player.inventory.addItemStackToInventory(c)) )
			{
				if ( craftMatrix.getStackInSlot(i) == null )
					craftMatrix.setInventorySlotContents(i, c);
				else
					player.dropPlayerItem(c);
			}
		}
	}
}
