package appeng.me.tile;

import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.basetiles.TileME;

import unnamed.Block;
import unnamed.ItemStack;
import unnamed.TileEntity;

/**
 * ME Access Terminal: shows its grid's storage in the view asked for; without a grid it shows
 * nothing and takes nothing.
 */
public class TileTerminal extends TileME implements IGridTileEntity, IExtendedCellProvider
{

	@Override
	public IMEInventoryHandler provideCell()
	{
		IGridInterface gi = getGrid();
		// null with no grid.
		return gi == null ? null : gi.getFullCellArray();
	}

	/**
	 * view is ALL, STORED or CRAFTABLE; any other name gives ALL.
	 */
	@Override
	public IMEInventoryHandler provideCell(String view)
	{
		IGridInterface gi = getGrid();
		if ( gi == null )
			return null;

		// Comparing the constant first means a null view gives ALL.
		if ( "STORED".equals( view ) )
			return gi.getCellArray();
		if ( "CRAFTABLE".equals( view ) )
			return gi.getCraftableArray();
		return gi.getFullCellArray();
	}

	@Override
	public ItemStack signalInput(IMEInventory inv, ItemStack toAdd)
	{
		IGridInterface gi = getGrid();
		if ( gi == null )
			return toAdd;
		return gi.signalInput( inv, toAdd );
	}

	@Override
	public int usePowerForAddition(int items)
	{
		IGridInterface gi = getGrid();
		// With no grid, power covers no items.
		if ( gi == null )
			return 0;
		return gi.usePowerForAddition( items );
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return subBlockTexture( this, side );
	}

	/**
	 * The face that the sub-block at the tile's position gives, for tiles that draw like their
	 * block.
	 */
	static int subBlockTexture(TileEntity te, int side)
	{
		// 0 when the tile has no world or no block is at its position.
		if ( te.worldObj == null )
			return 0;

		// The block is looked up by its id in Block.blocksList.
		Block b = Block.blocksList[te.worldObj.getBlockId( te.xCoord, te.yCoord, te.zCoord )];
		if ( b == null )
			return 0;

		return b.getBlockTextureFromSideAndMetadata( side, te.worldObj.getBlockMetadata( te.xCoord, te.yCoord, te.zCoord ) );
	}
}
