/*
 * Stand-in for the game engine's 3D vector.
 */
package unnamed;

public class Vec3
{
	public double xCoord;
	public double yCoord;
	public double zCoord;

	public Vec3(double x, double y, double z)
	{
		xCoord = x;
		yCoord = y;
		zCoord = z;
	}

	public static Vec3 createVectorHelper(double x, double y, double z)
	{
		return new Vec3(x, y, z);
	}
}
