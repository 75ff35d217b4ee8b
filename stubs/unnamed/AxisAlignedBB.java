/*
 * Stand-in for the game engine's axis-aligned box.
 */
package unnamed;

public class AxisAlignedBB
{
	/**
	 * One pool is shared by every thread and it makes a new box on each call, where the game keeps
	 * one pool per thread that reuses its boxes.
	 */
	private static final AABBPool pool = new AABBPool();

	public double minX, minY, minZ, maxX, maxY, maxZ;

	AxisAlignedBB(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		minX = x0;
		minY = y0;
		minZ = z0;
		maxX = x1;
		maxY = y1;
		maxZ = z1;
	}

	public static AxisAlignedBB getBoundingBox(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		return new AxisAlignedBB(x0, y0, z0, x1, y1, z1);
	}

	public static AABBPool getAABBPool()
	{
		return pool;
	}

	public AxisAlignedBB offset(double x, double y, double z)
	{
		minX += x;
		minY += y;
		minZ += z;
		maxX += x;
		maxY += y;
		maxZ += z;
		return this;
	}

	public boolean intersectsWith(AxisAlignedBB o)
	{
		return o.maxX > minX && o.minX < maxX && o.maxY > minY && o.minY < maxY && o.maxZ > minZ && o.minZ < maxZ;
	}

	public String toString()
	{
		return "box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
	}
}
