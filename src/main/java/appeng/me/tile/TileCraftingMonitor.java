package appeng.me.tile;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.me.basetiles.TileME;

/**
 * ME Crafting Monitor: a network part whose screen follows the controller's crafting jobs.
 */
public class TileCraftingMonitor extends TileME implements IGridTileEntity
{

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Drawn like its block: the face comes from the block at this position and its metadata.
		return TileTerminal.subBlockTexture( this, side );
	}
}
