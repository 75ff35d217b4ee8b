package appeng.me.tile;

import appeng.api.Blocks;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.me.basetiles.TileME;
import appeng.me.crafting.AssemblerCluster;

import unnamed.ItemStack;

/**
 * Tile of the assembler chamber blocks (field wall, heat vent, crafting accelerator); carries the
 * network through the chamber and joins the cluster of the assemblers it touches.
 */
public class TileAssemblerMB extends TileME implements IGridTileEntity
{

	AssemblerCluster cluster;

	public AssemblerCluster getCluster()
	{
		return cluster;
	}

	/**
	 * Called by the cluster it joins, and with null when that cluster breaks up.
	 */
	public void updateStatus(AssemblerCluster c)
	{
		cluster = c;
	}

	/**
	 * True for the crafting accelerator block.
	 */
	public boolean isAccelerator()
	{
		// Chamber blocks share this tile class, so the accelerator is told apart by block id and
		// metadata. An unregistered block or a missing world gives false.
		ItemStack acc = Blocks.blkCraftingAccelerator;
		if ( acc == null || worldObj == null )
			return false;
		return worldObj.getBlockId( xCoord, yCoord, zCoord ) == acc.itemID && worldObj.getBlockMetadata( xCoord, yCoord, zCoord ) == acc.getItemDamage();
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		if ( cluster != null )
			cluster.destroy();
	}

	@Override
	public void onNeighborBlockChange()
	{
		// Also runs from init, so the cluster forms on the first tick.
		super.onNeighborBlockChange();
		// Forming goes through the assembler's code, so a chamber block placed beside a box
		// completes it as well.
		TileAssembler.formCluster( worldObj, xCoord, yCoord, zCoord );
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TileTerminal.subBlockTexture( this, side );
	}
}
