/*
 * Stand-in for the game engine's ray hit: the block, the face and the point.
 */
package unnamed;

public class MovingObjectPosition
{
	public int blockX;
	public int blockY;
	public int blockZ;
	public int sideHit;
	public Vec3 hitVec;

	public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit)
	{
		blockX = x;
		blockY = y;
		blockZ = z;
		sideHit = side;
		hitVec = hit;
	}
}
