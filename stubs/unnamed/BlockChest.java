/*
 * Stand-in for the game engine's chest block: its tile holds 27 slots, a click opens them with
 * the player's inventory, and breaking it drops the contents.
 */
package unnamed;

public class BlockChest extends BlockContainer
{
	public BlockChest(int id)
	{
		super(id, 26, Material.wood);
	}

	public TileEntity createNewTileEntity(World w)
	{
		return new TileEntityChest();
	}

	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);
		// No lid-blocked check or double chest, unlike the engine's chest.
		if ( !w.isRemote && te instanceof IInventory )
			player.displayGUIChest((IInventory) te);
		return true;
	}

	public void breakBlock(World w, int x, int y, int z, int id, int meta)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);
		if ( te instanceof IInventory )
		{
			IInventory inv = (IInventory) te;
			for (int i = 0; i < inv.getSizeInventory(); i++)
				if ( inv.getStackInSlot(i) != null )
					dropBlockAsItem_do(w, x, y, z, inv.getStackInSlotOnClosing(i));
		}
		super.breakBlock(w, x, y, z, id, meta);
	}
}
