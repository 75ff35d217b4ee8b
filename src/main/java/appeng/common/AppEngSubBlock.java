package appeng.common;

import java.util.ArrayList;

import unnamed.EntityPlayer;
import unnamed.IBlockAccess;
import unnamed.ItemStack;
import unnamed.TileEntity;
import unnamed.World;

/**
 * One kind of block inside an AppEngMultiBlock. Constructing it appends it to the multi-block's
 * SubBlocks, and that position is its metadata.
 */
public class AppEngSubBlock
{

	public String name;
	public int metaData;

	/**
	 * The multi-block this sub-block belongs to.
	 */
	protected AppEngMultiBlock multiBlock;

	public AppEngSubBlock(AppEngMultiBlock mb)
	{
		multiBlock = mb;
		// The list size before adding becomes the metadata, so the first sub-block constructed
		// gets 0 and the next 1. Construction order alone fixes each kind's metadata.
		metaData = mb.SubBlocks.size();
		mb.SubBlocks.add(this);
	}

	public ItemStack getItemStack()
	{
		return getItemStack(1);
	}

	public ItemStack getItemStack(int count)
	{
		// The stack is the multi-block with this sub-block's metadata as its damage.
		return new ItemStack(multiBlock, count, metaData);
	}

	/**
	 * Passes the change on to the tile, which checks its redstone input.
	 */
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockId)
	{
		TileEntity te = world.getBlockTileEntity(x, y, z);
		if ( te instanceof AppEngTile )
			((AppEngTile) te).onNeighborBlockChange();
	}

	/**
	 * The block drops itself.
	 */
	public void getDrops(World world, int x, int y, int z, int fortune, ArrayList drops)
	{
		drops.add(getItemStack());
	}

	public int getBlockTextureFromSide(int side)
	{
		return 0;
	}

	public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side)
	{
		TileEntity te = world.getBlockTileEntity(x, y, z);
		if ( te instanceof AppEngTile )
			return ((AppEngTile) te).canConnectRedstone(side);
		// A position without an AppEngTile never takes a redstone connection.
		return false;
	}

	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side)
	{
		return false;
	}

	public void breakBlock(World world, int x, int y, int z)
	{
	}

	public TileEntity createNewTileEntity(World world)
	{
		return null;
	}

	public boolean hasTileEntity()
	{
		// Kept in step with createNewTileEntity, which returns null here.
		return false;
	}
}
