package appeng.api;

import net.minecraftforge.common.ForgeDirection;

/**
 * A block position; add moves this coordinate and returns it.
 */
public class WorldCoord
{
	public int x;
	public int y;
	public int z;

	public WorldCoord(int _x, int _y, int _z)
	{
		x = _x;
		y = _y;
		z = _z;
	}

	public WorldCoord copy()
	{
		return new WorldCoord(x, y, z);
	}

	/**
	 * Moves this object in place; call copy first to keep the original. With dir UP and distance
	 * 2, (0,64,0) becomes (0,66,0).
	 */
	public WorldCoord add(ForgeDirection dir, int distance)
	{
		x += dir.offsetX * distance;
		y += dir.offsetY * distance;
		z += dir.offsetZ * distance;
		return this;
	}

	/**
	 * The side of this position that faces the neighbouring position o, or UNKNOWN when o is not
	 * a neighbour.
	 */
	public ForgeDirection DirectionTo(WorldCoord o)
	{
		// Only the six real directions are tried, so a diagonal or distant o gives UNKNOWN.
		for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
			if ( x + d.offsetX == o.x && y + d.offsetY == o.y && z + d.offsetZ == o.z )
				return d;
		return ForgeDirection.UNKNOWN;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldCoord && ((WorldCoord) o).x == x && ((WorldCoord) o).y == y && ((WorldCoord) o).z == z;
	}

	@Override
	public int hashCode()
	{
		// Agrees with equals: equal coordinates give equal hashes. For (1,2,3): (1*31+2)*31+3 =
		// 1026. The fields are public and mutable, so moving a coordinate held in a hash set or
		// map loses it there.
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString()
	{
		return x + "," + y + "," + z;
	}
}
