package appeng.api;

import appeng.api.exceptions.AppEngTileMissingException;

import unnamed.TileEntity;
import unnamed.World;

/**
 * Remembers where a tile was, and finds it again on each getTile.
 */
public class TileRef
{
	private final World w;
	private final int x;
	private final int y;
	private final int z;
	private final Class type;

	public TileRef(TileEntity te)
	{
		// Only the world, the position and the class are kept, never the tile itself. A new tile
		// of the same class at the spot is therefore found again.
		w = te.worldObj;
		x = te.xCoord;
		y = te.yCoord;
		z = te.zCoord;
		type = te.getClass();
	}

	/**
	 * Throws when no tile of the same class stands at the position any more.
	 */
	public TileEntity getTile() throws AppEngTileMissingException
	{
		TileEntity te = w == null ? null : w.getBlockTileEntity(x, y, z);
		// The class check catches a tile that another kind of tile has replaced at the same spot.
		if ( te == null || te.getClass() != type )
			throw new AppEngTileMissingException("No tile at " + x + "," + y + "," + z);
		return te;
	}

	public boolean isValid()
	{
		try
		{
			getTile();
			return true;
		}
		catch (AppEngTileMissingException e)
		{
			return false;
		}
	}
}
