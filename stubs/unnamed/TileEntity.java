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
	public int blockMetadata = -1;
	public Block blockType;
	protected boolean tileEntityInvalid;

	static
	{
		// Only the chest is mapped here; the game registers all of its tile classes.
		addMapping(TileEntityChest.class, "Chest");
	}

	public static void addMapping(Class c, String id)
	{
		if ( nameToClass.containsKey(id) )
			throw new IllegalArgumentException("Duplicate id: " + id);
		nameToClass.put(id, c);
		classToName.put(c, id);
	}

	/** A new tile of the class registered under the tag's "id", loaded from the tag; null if unknown. */
	public static TileEntity createAndLoadEntity(NBTTagCompound tag)
	{
		Class c = nameToClass.get(tag.getString("id"));
		if ( c == null )
		{
			System.err.println("Skipping TileEntity with id " + tag.getString("id"));
			return null;
		}
		try
		{
			TileEntity te = (TileEntity) c.newInstance();
			te.readFromNBT(tag);
			return te;
		}
		catch (ReflectiveOperationException e)
		{
			// A failed instantiation throws here; the game prints the trace and returns null.
			throw new RuntimeException(e);
		}
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		xCoord = tag.getInteger("x");
		yCoord = tag.getInteger("y");
		zCoord = tag.getInteger("z");
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		String id = classToName.get(getClass());
		if ( id == null )
			throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		tag.setString("id", id);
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
		if ( worldObj != null )
			blockMetadata = worldObj.getBlockMetadata(xCoord, yCoord, zCoord);
	}

	public int getBlockMetadata()
	{
		if ( blockMetadata == -1 )
			blockMetadata = worldObj.getBlockMetadata(xCoord, yCoord, zCoord);
		return blockMetadata;
	}

	public Block getBlockType()
	{
		if ( blockType == null )
			blockType = Block.blocksList[worldObj.getBlockId(xCoord, yCoord, zCoord)];
		return blockType;
	}

	public void updateContainingBlockInfo()
	{
		blockType = null;
		blockMetadata = -1;
	}

	/** The packet that tells clients this tile's state when its block is marked for update. */
	public Packet getDescriptionPacket()
	{
		return null;
	}

	public void receiveClientEvent(int eventId, int eventParam)
	{
	}

	public boolean isInvalid()
	{
		return tileEntityInvalid;
	}

	public void invalidate()
	{
		tileEntityInvalid = true;
	}

	public void validate()
	{
		tileEntityInvalid = false;
	}

	public void onChunkUnload()
	{
	}
}
