/*
 * Stand-in for the game engine's world: block ids and metadata by position, tile entities and
 * entities.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class World implements IBlockAccess
{
	public boolean isRemote;
	public Random rand = new Random();
	public WorldProvider provider = new WorldProvider();
	public List loadedEntityList = new ArrayList();

	final Map<Long, int[]> blocks = new HashMap<Long, int[]>();
	final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();

	static long key(int x, int y, int z)
	{
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	public int getBlockId(int x, int y, int z)
	{
		int[] b = blocks.get(key(x, y, z));
		return b == null ? 0 : b[0];
	}

	public int getBlockMetadata(int x, int y, int z)
	{
		int[] b = blocks.get(key(x, y, z));
		return b == null ? 0 : b[1];
	}

	public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta)
	{
		if ( id <= 0 )
			blocks.remove(key(x, y, z));
		else
			blocks.put(key(x, y, z), new int[] { id, meta });
		return true;
	}

	public TileEntity getBlockTileEntity(int x, int y, int z)
	{
		return tiles.get(key(x, y, z));
	}

	public void setBlockTileEntity(int x, int y, int z, TileEntity te)
	{
		te.worldObj = this;
		te.xCoord = x;
		te.yCoord = y;
		te.zCoord = z;
		tiles.put(key(x, y, z), te);
	}

	public boolean spawnEntityInWorld(Entity e)
	{
		loadedEntityList.add(e);
		return true;
	}
}
