/*
 * Stand-in for Factorization's barrel block: a click with an item puts the held stack in, a
 * click with an empty hand takes one stack out; breaking it drops what it holds.
 */
package factorization.common;

import unnamed.BlockContainer;
import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.TileEntity;
import unnamed.World;

public class BlockBarrel extends BlockContainer
{
	public BlockBarrel(int id)
	{
		super(id, Material.wood);
	}

	public TileEntity createNewTileEntity(World w)
	{
		return new TileEntityBarrel();
	}

	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);
		if ( w.isRemote || !(te instanceof TileEntityBarrel) )
			return true;
		TileEntityBarrel b = (TileEntityBarrel) te;
		ItemStack held = player.getCurrentEquippedItem();
		if ( held != null )
		{
			int n = b.item == null || b.item.isItemEqual(held) && ItemStack.areItemStackTagsEqual(b.item, held) ? Math.min(held.stackSize, b.getMaxSize(held) - b.getItemCount()) : 0;
			if ( n > 0 && b.item == null )
			{
				b.item = held.copy();
				b.item.stackSize = 1;
			}
			b.setItemCount(b.getItemCount() + n);
			held.stackSize -= n;
		}
		else if ( b.item != null )
		{
			// This stub gives a stack out on a right-click with an empty hand; Factorization's
			// barrel hands items out when it is left-clicked instead.
			ItemStack out = b.item.copy();
			out.stackSize = Math.min(b.getItemCount(), out.getMaxStackSize());
			b.setItemCount(b.getItemCount() - out.stackSize);
			player.inventory.addItemStackToInventory(out);
		}
		return true;
	}

	public void breakBlock(World w, int x, int y, int z, int id, int meta)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);
		if ( te instanceof TileEntityBarrel )
		{
			TileEntityBarrel b = (TileEntityBarrel) te;
			for (int n = b.getItemCount(); n > 0 && b.item != null; n -= b.item.getMaxStackSize())
			{
				ItemStack is = b.item.copy();
				is.stackSize = Math.min(n, is.getMaxStackSize());
				dropBlockAsItem_do(w, x, y, z, is);
			}
		}
		super.breakBlock(w, x, y, z, id, meta);
	}
}
