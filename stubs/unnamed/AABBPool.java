/*
 * Stand-in for the game engine's pool of boxes; here every box is new.
 */
package unnamed;

public class AABBPool
{
	public AxisAlignedBB getAABB(double x0, double y0, double z0, double x1, double y1, double z1)
	{
		return new AxisAlignedBB(x0, y0, z0, x1, y1, z1);
	}
}
