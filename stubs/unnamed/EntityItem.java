/*
 * Stand-in for the game engine's dropped item entity.
 */
package unnamed;

public class EntityItem extends Entity
{
	public ItemStack item;

	/**
	 * The game also starts the item with a random motion; this stub does not.
	 */
	public EntityItem(World w, double x, double y, double z, ItemStack is)
	{
		super(w);
		setPosition(x, y, z);
		item = is;
	}
}
