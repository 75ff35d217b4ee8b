package appeng.util;

import appeng.util.inv.AdaptorIInventory;
import appeng.util.inv.AdaptorList;

import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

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
	 * A player gives its inventory, a chest the double chest it is part of, a sided inventory the
	 * slots of the side d; null when the target holds no items.
	 */
	public static InventoryAdaptor getAdaptor(Object te, ForgeDirection d)
	{
		// Order matters. A chest and a sided inventory are both IInventory, so the generic check
		// must stay last or the double-chest lookup and the side slots would be skipped.
		if ( te instanceof EntityPlayer )
			return new AdaptorIInventory(((EntityPlayer) te).inventory);
		if ( te instanceof List )
			return new AdaptorList((List) te);
		if ( te instanceof TileEntityChest )
			return new AdaptorIInventory(Platform.GetChestInv(te));
		// With a null side, a sided inventory falls through and is used whole.
		if ( te instanceof ISidedInventory && d != null )
			return new AdaptorIInventory(new SideSlots((ISidedInventory) te, d));
		if ( te instanceof IInventory )
			return new AdaptorIInventory((IInventory) te);
		return null;
	}

	public abstract ItemStack removeItems(int how_many, ItemStack filter);

	public abstract ItemStack simulateRemove(int how_many, ItemStack filter);

	public abstract ItemStack addItems(ItemStack toBeAdded);

	public abstract ItemStack simulateAdd(ItemStack toBeSimulated);

	/**
	 * The slots that one side of a sided inventory exposes, as an inventory of their own.
	 */
	private static class SideSlots implements IInventory
	{
		private final ISidedInventory inv;
		private final int start;
		private final int size;

		/**
		 * Start and size are read once, here; later changes to the side's slots are not followed.
		 */
		SideSlots(ISidedInventory i, ForgeDirection d)
		{
			inv = i;
			start = i.getStartInventorySide(d);
			size = i.getSizeInventorySide(d);
		}

		public int getSizeInventory()
		{
			return size;
		}

		public ItemStack getStackInSlot(int slot)
		{
			// Slots count from the side's first slot: with start 3, slot 1 here is slot 4 of inv.
			return inv.getStackInSlot(start + slot);
		}

		public ItemStack decrStackSize(int slot, int amount)
		{
			return inv.decrStackSize(start + slot, amount);
		}

		public ItemStack getStackInSlotOnClosing(int slot)
		{
			return inv.getStackInSlotOnClosing(start + slot);
		}

		public void setInventorySlotContents(int slot, ItemStack stack)
		{
			inv.setInventorySlotContents(start + slot, stack);
		}

		/**
		 * The methods below do not depend on a slot and go to the whole inventory.
		 */
		public String getInvName()
		{
			return inv.getInvName();
		}

		public int getInventoryStackLimit()
		{
			return inv.getInventoryStackLimit();
		}

		public void onInventoryChanged()
		{
			inv.onInventoryChanged();
		}

		public boolean isUseableByPlayer(EntityPlayer player)
		{
			return inv.isUseableByPlayer(player);
		}

		public void openChest()
		{
			inv.openChest();
		}

		public void closeChest()
		{
			inv.closeChest();
		}
	}
}
