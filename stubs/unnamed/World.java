/*
 * Stand-in for the game engine's world: 16x256x16 chunks of block ids and metadata, tile entities
 * (ticked in the order they were added), dropped items, neighbour notification, redstone (what
 * blocks give, plus sources set by the host program) and the positions whose tiles must be sent
 * to clients.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class World implements IBlockAccess
{
	public boolean isRemote;
	public Random rand = new Random();
	public WorldProvider provider = new WorldProvider();
	public List loadedEntityList = new ArrayList();
	public List loadedTileEntityList = new ArrayList();
	public final Map<Long, Chunk> chunks = new LinkedHashMap<Long, Chunk>();
	public final Set<Long> poweredSources = new HashSet<Long>();
	public final Set<Long> blocksToUpdate = new LinkedHashSet<Long>();
	final Map<Long, TileEntity> tiles = new LinkedHashMap<Long, TileEntity>();

	public static class Chunk
	{
		public final int xPosition, zPosition;
		public final short[] ids = new short[65536];
		public final byte[] meta = new byte[65536];

		public Chunk(int x, int z)
		{
			xPosition = x;
			zPosition = z;
		}
	}

	public static long key(int x, int y, int z)
	{
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}

	public static int[] unkey(long k)
	{
		return new int[] { (int) (k >> 38), (int) (k << 52 >> 52), (int) (k << 26 >> 38) };
	}

	public Chunk getChunk(int cx, int cz, boolean create)
	{
		long k = (long) cx << 32 | cz & 0xFFFFFFFFL;
		Chunk c = chunks.get(k);
		if ( c == null && create )
			chunks.put(k, c = new Chunk(cx, cz));
		return c;
	}

	static int index(int x, int y, int z)
	{
		return (x & 15) << 12 | (z & 15) << 8 | y;
	}

	public int getBlockId(int x, int y, int z)
	{
		Chunk c = y < 0 || y > 255 ? null : getChunk(x >> 4, z >> 4, false);
		return c == null ? 0 : c.ids[index(x, y, z)] & 0xFFF;
	}

	public int getBlockMetadata(int x, int y, int z)
	{
		Chunk c = y < 0 || y > 255 ? null : getChunk(x >> 4, z >> 4, false);
		return c == null ? 0 : c.meta[index(x, y, z)] & 15;
	}

	/**
	 * Sets id and metadata without notifying neighbours. The block that was there is told it
	 * broke; a block that holds a tile gets a new one.
	 */
	public boolean setBlockAndMetadata(int x, int y, int z, int id, int meta)
	{
		// There is no horizontal bound here; the game refuses x or z outside plus or minus
		// 30,000,000.
		if ( y < 0 || y > 255 )
			return false;
		Chunk c = getChunk(x >> 4, z >> 4, true);
		int i = index(x, y, z), old = c.ids[i] & 0xFFF, oldMeta = c.meta[i];
		if ( old == id && oldMeta == meta )
			return false;
		c.ids[i] = (short) id;
		if ( old != 0 && Block.blocksList[old] != null )
		{
			if ( !isRemote )
				Block.blocksList[old].breakBlock(this, x, y, z, old, oldMeta);
			else if ( Block.blocksList[old].hasTileEntity(oldMeta) )
				removeBlockTileEntity(x, y, z);
		}
		if ( (c.ids[i] & 0xFFF) != id )
			return false;
		c.meta[i] = (byte) meta;
		Block b = Block.blocksList[id];
		if ( b != null )
		{
			if ( !isRemote )
				b.onBlockAdded(this, x, y, z);
			TileEntity te = getBlockTileEntity(x, y, z);
			if ( te != null )
				te.updateContainingBlockInfo();
		}
		return true;
	}

	public boolean setBlockWithNotify(int x, int y, int z, int id)
	{
		return setBlockAndMetadataWithNotify(x, y, z, id, 0);
	}

	public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int meta)
	{
		if ( !setBlockAndMetadata(x, y, z, id, meta) )
			return false;
		notifyBlockChange(x, y, z, id);
		return true;
	}

	public boolean setBlockMetadata(int x, int y, int z, int meta)
	{
		Chunk c = y < 0 || y > 255 ? null : getChunk(x >> 4, z >> 4, false);
		if ( c == null || c.meta[index(x, y, z)] == meta )
			return false;
		c.meta[index(x, y, z)] = (byte) meta;
		TileEntity te = tiles.get(key(x, y, z));
		if ( te != null )
			te.updateContainingBlockInfo();
		return true;
	}

	public boolean setBlockMetadataWithNotify(int x, int y, int z, int meta)
	{
		if ( !setBlockMetadata(x, y, z, meta) )
			return false;
		notifyBlockChange(x, y, z, getBlockId(x, y, z));
		return true;
	}

	public void notifyBlockChange(int x, int y, int z, int id)
	{
		markBlockForUpdate(x, y, z);
		notifyBlocksOfNeighborChange(x, y, z, id);
	}

	/**
	 * On the server, remembers the position so that the host sends its tile's description packet
	 * to clients; on the client it would only redraw the block.
	 */
	public void markBlockForUpdate(int x, int y, int z)
	{
		if ( !isRemote )
			blocksToUpdate.add(key(x, y, z));
	}

	public void notifyBlocksOfNeighborChange(int x, int y, int z, int id)
	{
		notifyBlockOfNeighborChange(x - 1, y, z, id);
		notifyBlockOfNeighborChange(x + 1, y, z, id);
		notifyBlockOfNeighborChange(x, y - 1, z, id);
		notifyBlockOfNeighborChange(x, y + 1, z, id);
		notifyBlockOfNeighborChange(x, y, z - 1, id);
		notifyBlockOfNeighborChange(x, y, z + 1, id);
	}

	public void notifyBlockOfNeighborChange(int x, int y, int z, int id)
	{
		Block b = Block.blocksList[getBlockId(x, y, z)];
		if ( !isRemote && b != null )
			b.onNeighborBlockChange(this, x, y, z, id);
	}

	/** There is no lighting here. */
	public void updateAllLightTypes(int x, int y, int z)
	{
	}

	/** The tile at the position; a block that should have one but lacks it gets a new one. */
	public TileEntity getBlockTileEntity(int x, int y, int z)
	{
		TileEntity te = tiles.get(key(x, y, z));
		if ( te != null && te.isInvalid() )
		{
			removeBlockTileEntity(x, y, z);
			te = null;
		}
		if ( te == null )
		{
			Block b = Block.blocksList[getBlockId(x, y, z)];
			int meta = getBlockMetadata(x, y, z);
			if ( b != null && b.hasTileEntity(meta) && (te = b.createTileEntity(this, meta)) != null )
				setBlockTileEntity(x, y, z, te);
		}
		return te;
	}

	public void setBlockTileEntity(int x, int y, int z, TileEntity te)
	{
		if ( te == null || te.isInvalid() )
			return;
		TileEntity old = tiles.get(key(x, y, z));
		if ( old != null && old != te )
			removeBlockTileEntity(x, y, z);
		te.worldObj = this;
		te.xCoord = x;
		te.yCoord = y;
		te.zCoord = z;
		te.validate();
		tiles.put(key(x, y, z), te);
		if ( te.canUpdate() && !loadedTileEntityList.contains(te) )
			loadedTileEntityList.add(te);
	}

	public void removeBlockTileEntity(int x, int y, int z)
	{
		TileEntity te = tiles.remove(key(x, y, z));
		if ( te != null )
		{
			te.invalidate();
			loadedTileEntityList.remove(te);
		}
	}

	public List<TileEntity> getTiles()
	{
		return new ArrayList<TileEntity>(tiles.values());
	}

	/** One world tick: every ticking tile's update, in the order they were added. */
	public void updateEntities()
	{
		// Entities in loadedEntityList are never ticked, unlike the game, which updates them
		// before tiles.
		for (Object o : new ArrayList(loadedTileEntityList))
		{
			TileEntity te = (TileEntity) o;
			if ( te.isInvalid() )
				loadedTileEntityList.remove(te);
			else if ( tiles.get(key(te.xCoord, te.yCoord, te.zCoord)) == te )
				te.updateEntity();
		}
	}

	public boolean spawnEntityInWorld(Entity e)
	{
		// Always adds and returns true; the game refuses entities in chunks that are not loaded.
		loadedEntityList.add(e);
		return true;
	}

	public List getEntitiesWithinAABB(Class c, AxisAlignedBB bb)
	{
		List out = new ArrayList();
		for (Object o : loadedEntityList)
		{
			Entity e = (Entity) o;
			// Tests only each entity's position, with max edges excluded; the game tests its
			// bounding box for overlap.
			if ( c.isInstance(e) && e.posX >= bb.minX && e.posX < bb.maxX && e.posY >= bb.minY && e.posY < bb.maxY && e.posZ >= bb.minZ && e.posZ < bb.maxZ )
				out.add(e);
		}
		return out;
	}

	public boolean isBlockNormalCube(int x, int y, int z)
	{
		Block b = Block.blocksList[getBlockId(x, y, z)];
		return b != null && b.isBlockNormalCube(this, x, y, z);
	}

	/** Strong power that the block at x,y,z gives towards side; a host power source gives it always. */
	public boolean isBlockProvidingPowerTo(int x, int y, int z, int side)
	{
		if ( poweredSources.contains(key(x, y, z)) )
			return true;
		Block b = Block.blocksList[getBlockId(x, y, z)];
		return b != null && b.isProvidingStrongPower(this, x, y, z, side);
	}

	/** Whether any neighbour strongly powers the block at x,y,z. */
	public boolean isBlockGettingPowered(int x, int y, int z)
	{
		return isBlockProvidingPowerTo(x, y - 1, z, 0) || isBlockProvidingPowerTo(x, y + 1, z, 1) || isBlockProvidingPowerTo(x, y, z - 1, 2) || isBlockProvidingPowerTo(x, y, z + 1, 3) || isBlockProvidingPowerTo(x - 1, y, z, 4) || isBlockProvidingPowerTo(x + 1, y, z, 5);
	}

	/**
	 * Power reaching out of x,y,z towards side: a normal cube passes on the strong power it
	 * gets, any other block gives its weak power.
	 */
	public boolean isBlockIndirectlyProvidingPowerTo(int x, int y, int z, int side)
	{
		if ( poweredSources.contains(key(x, y, z)) )
			return true;
		if ( isBlockNormalCube(x, y, z) )
			return isBlockGettingPowered(x, y, z);
		Block b = Block.blocksList[getBlockId(x, y, z)];
		return b != null && b.isProvidingWeakPower(this, x, y, z, side);
	}

	public boolean isBlockIndirectlyGettingPowered(int x, int y, int z)
	{
		return isBlockIndirectlyProvidingPowerTo(x, y - 1, z, 0) || isBlockIndirectlyProvidingPowerTo(x, y + 1, z, 1) || isBlockIndirectlyProvidingPowerTo(x, y, z - 1, 2) || isBlockIndirectlyProvidingPowerTo(x, y, z + 1, 3) || isBlockIndirectlyProvidingPowerTo(x - 1, y, z, 4) || isBlockIndirectlyProvidingPowerTo(x + 1, y, z, 5);
	}
}
