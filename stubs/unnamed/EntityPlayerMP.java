/*
 * Stand-in for the game engine's server-side player.
 */
package unnamed;

public class EntityPlayerMP extends EntityPlayer
{
	public EntityPlayerMP(World w, String name)
	{
		super(w, name);
	}
}
