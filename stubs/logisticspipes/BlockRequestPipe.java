/*
 * Stand-in for Logistics Pipes' request pipe block. A click with an empty hand opens the stock
 * of its pipe network; a click with an item teaches the pipe network to craft that item.
 */
package logisticspipes;

import unnamed.BlockContainer;
import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.TileEntity;
import unnamed.World;

public class BlockRequestPipe extends BlockContainer
{
	public BlockRequestPipe(int id)
	{
		super(id, Material.glass);
	}

	public TileEntity createNewTileEntity(World w)
	{
		return new TileRequestPipe();
	}

	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);
		if ( w.isRemote || !(te instanceof TileRequestPipe) )
			return true;
		ItemStack held = player.getCurrentEquippedItem();
		// An empty hand opens the stock as a chest here; Logistics Pipes opens its order screen.
		if ( held == null )
			player.displayGUIChest(((TileRequestPipe) te).stock);
		else if ( ((TileRequestPipe) te).learnCrafting(held) )
			player.addChatMessage("The pipe network now crafts " + held.getDisplayName());
		else
			player.addChatMessage("No crafting recipe makes " + held.getDisplayName());
		return true;
	}

	public void breakBlock(World w, int x, int y, int z, int id, int meta)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);
		if ( te instanceof TileRequestPipe )
			for (int i = 0; i < 27; i++)
				if ( ((TileRequestPipe) te).stock.getStackInSlot(i) != null )
					dropBlockAsItem_do(w, x, y, z, ((TileRequestPipe) te).stock.getStackInSlotOnClosing(i));
		super.breakBlock(w, x, y, z, id, meta);
	}
}
