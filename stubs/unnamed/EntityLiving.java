/*
 * Stand-in for the game engine's living entity.
 */
package unnamed;

public class EntityLiving extends Entity
{
	public EntityLiving(World w)
	{
		super(w);
	}
}
