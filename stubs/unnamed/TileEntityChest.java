/*
 * Stand-in for the game engine's chest tile: 27 slots, saved with the tile.
 */
package unnamed;

/**
 * Unlike the game's chest, it never forms a double chest, openChest and closeChest count no users,
 * and isUseableByPlayer ignores the player's distance.
 */
public class TileEntityChest extends TileEntity implements IInventory
{
	private final InventoryBasic inv = new InventoryBasic("container.chest", 27);

	public int getSizeInventory()
	{
		return inv.getSizeInventory();
	}

	public ItemStack getStackInSlot(int slot)
	{
		return inv.getStackInSlot(slot);
	}

	public ItemStack decrStackSize(int slot, int amount)
	{
		return inv.decrStackSize(slot, amount);
	}

	public ItemStack getStackInSlotOnClosing(int slot)
	{
		return inv.getStackInSlotOnClosing(slot);
	}

	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		inv.setInventorySlotContents(slot, stack);
		onInventoryChanged();
	}

	public String getInvName()
	{
		return inv.getInvName();
	}

	public int getInventoryStackLimit()
	{
		return 64;
	}

	public boolean isUseableByPlayer(EntityPlayer player)
	{
		return worldObj == null || worldObj.getBlockTileEntity(xCoord, yCoord, zCoord) == this;
	}

	public void openChest()
	{
	}

	public void closeChest()
	{
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT(tag);
		inv.readFromNBT(tag.getTagList("Items"));
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT(tag);
		tag.setTag("Items", inv.writeToNBT(new NBTTagList()));
	}
}
