package appeng.util;

import appeng.util.inv.AdaptorIInventory;
import appeng.util.inv.AdaptorList;

import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.TileEntityChest;

/**
 * Adds and removes items on an inventory, a player or a list, for real or as a simulation; add
 * returns what did not fit, remove what was taken.
 */
public abstract class InventoryAdaptor
{
	/**
	 * A player gives its inventory, a chest the double chest it is part of; null when the target
	 * holds no items.
	 */
	public static InventoryAdaptor getAdaptor(Object te, ForgeDirection d)
	{
		if ( te instanceof EntityPlayer )
			return new AdaptorIInventory(((EntityPlayer) te).inventory);
		if ( te instanceof List )
			return new AdaptorList((List) te);
		if ( te instanceof TileEntityChest )
			return new AdaptorIInventory(Platform.GetChestInv(te));
		if ( te instanceof IInventory )
			return new AdaptorIInventory((IInventory) te);
		return null;
	}

	public abstract ItemStack removeItems(int how_many, ItemStack filter);

	public abstract ItemStack simulateRemove(int how_many, ItemStack filter);

	public abstract ItemStack addItems(ItemStack toBeAdded);

	public abstract ItemStack simulateAdd(ItemStack toBeSimulated);
}
