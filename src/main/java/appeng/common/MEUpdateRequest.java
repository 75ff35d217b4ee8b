package appeng.common;

import appeng.api.WorldCoord;

import unnamed.World;

/**
 * A position whose network is formed again on the next tick of its world.
 */
public class MEUpdateRequest
{
	public World w;
	/**
	 * A position inside world w; the coordinates alone don't name a world.
	 */
	public WorldCoord loc;

	public MEUpdateRequest(World world, WorldCoord coord)
	{
		w = world;
		loc = coord;
	}
}
