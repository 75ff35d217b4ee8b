/*
 * Stand-in for the game engine's entity: a position in a world.
 */
package unnamed;

public class Entity
{
	public World worldObj;
	public double posX;
	public double posY;
	public double posZ;
	public float rotationYaw;

	public Entity(World w)
	{
		worldObj = w;
	}

	public boolean isSneaking()
	{
		return false;
	}
}
