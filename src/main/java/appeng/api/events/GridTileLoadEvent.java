package appeng.api.events;

import appeng.api.WorldCoord;

import net.minecraftforge.event.Event;

import unnamed.World;

/**
 * A grid tile at coord is ready; the network around it is formed again.
 */
public class GridTileLoadEvent extends Event
{
	public final World world;
	/**
	 * Kept by reference, not copied; WorldCoord is mutable, so a listener that calls add on it
	 * moves it for everyone who holds it.
	 */
	public final WorldCoord coord;

	public GridTileLoadEvent(World w, WorldCoord wc)
	{
		world = w;
		coord = wc;
	}
}
