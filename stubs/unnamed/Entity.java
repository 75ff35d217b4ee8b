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

	public void setPosition(double x, double y, double z)
	{
		posX = x;
		posY = y;
		posZ = z;
	}

	/**
	 * Always false here; the game reads the entity's sneak flag.
	 */
	public boolean isSneaking()
	{
		return false;
	}

	public String getEntityName()
	{
		return getClass().getSimpleName();
	}
}
