/*
 * Stand-in for Factorization's barrel tile: one item type, up to 64 stacks of it. The mod reads
 * and sets it by reflection (the field item, getItemCount, setItemCount, getMaxSize).
 */
package factorization.common;

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;

public class TileEntityBarrel extends TileEntity
{
	/** The type held, or null when empty; its own stack size is not the count. */
	public ItemStack item;
	private int count;

	public int getItemCount()
	{
		return item == null ? 0 : count;
	}

	/** Sets the count; at zero the barrel forgets its type. */
	public void setItemCount(int c)
	{
		count = Math.max(c, 0);
		if ( count == 0 )
			item = null;
		onInventoryChanged();
	}

	public int getMaxSize()
	{
		return getMaxSize(item);
	}

	int getMaxSize(ItemStack type)
	{
		return 64 * (type == null ? 64 : type.getMaxStackSize());
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT(tag);
		item = tag.hasKey("item") ? ItemStack.loadItemStackFromNBT(tag.getCompoundTag("item")) : null;
		count = tag.getInteger("count");
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT(tag);
		if ( item != null )
			tag.setCompoundTag("item", item.writeToNBT(new NBTTagCompound()));
		tag.setInteger("count", count);
	}
}
