package appeng.api.events;

import appeng.api.WorldCoord;

import net.minecraftforge.event.Event;

import unnamed.World;

/**
 * A grid tile at coord is gone; the networks beside it are formed again.
 */
public class GridTileUnloadEvent extends Event
{
	public final World world;
	/**
	 * Kept by reference, not copied; a listener that calls add on it moves it for everyone who
	 * holds it.
	 */
	public final WorldCoord coord;

	public GridTileUnloadEvent(World w, WorldCoord wc)
	{
		world = w;
		coord = wc;
	}
}
