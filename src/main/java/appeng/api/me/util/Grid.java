package appeng.api.me.util;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.me.tiles.IGridTileEntity;

import net.minecraftforge.common.MinecraftForge;

import unnamed.TileEntity;
import unnamed.World;

public class Grid
{
	/**
	 * The network part at the position, or null.
	 */
	public static IGridTileEntity getGridEntity(World w, int x, int y, int z)
	{
		// w must not be null.
		TileEntity te = w.getBlockTileEntity(x, y, z);
		// Both a tile of another kind and an empty spot give null.
		return te instanceof IGridTileEntity ? (IGridTileEntity) te : null;
	}

	/**
	 * Forms the network at the position again on the next tick.
	 */
	public static void TriggerGridUpdate(World w, int x, int y, int z)
	{
		// The tile at the spot is not checked here; listeners get only the world and the
		// coordinate.
		MinecraftForge.EVENT_BUS.post(new GridTileLoadEvent(w, new WorldCoord(x, y, z)));
	}
}
