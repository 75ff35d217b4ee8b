/*
 * Stand-in for the game engine's tile entity: the data object at a block position, saved through
 * NBT under the id it was registered with.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TileEntity
{
	public static final Map<String, Class> nameToClass = new HashMap<String, Class>();
	public static final Map<Class, String> classToName = new HashMap<Class, String>();

	public World worldObj;
	public int xCoord;
	public int yCoord;
	public int zCoord;

	public void readFromNBT(NBTTagCompound tag)
	{
		xCoord = tag.getInteger("x");
		yCoord = tag.getInteger("y");
		zCoord = tag.getInteger("z");
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		tag.setString("id", classToName.get(getClass()));
		tag.setInteger("x", xCoord);
		tag.setInteger("y", yCoord);
		tag.setInteger("z", zCoord);
	}

	public void updateEntity()
	{
	}

	public boolean canUpdate()
	{
		return true;
	}

	public void onInventoryChanged()
	{
	}
}
