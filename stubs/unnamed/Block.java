/*
 * Stand-in for the game engine's block type (with Forge's additions): the table of blocks by id,
 * the default behaviour every block callback has, and the vanilla blocks that the mod's recipes
 * and checks name, plus logs and planks for crafting chains.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Block
{
	public static final Block[] blocksList = new Block[4096];
	public static final int[] lightValue = new int[4096];

	public static final Block stone = new Block(1, 1, Material.rock).setBlockName("stone");
	public static final Block grass = new Block(2, 3, Material.ground).setBlockName("grass");
	public static final Block dirt = new Block(3, 2, Material.ground).setBlockName("dirt");
	public static final Block cobblestone = new Block(4, 16, Material.rock).setBlockName("stonebrick");
	public static final Block planks = new Block(5, 4, Material.wood).setBlockName("wood");
	public static final Block bedrock = new Block(7, 17, Material.rock).setBlockName("bedrock");
	public static final Block sand = new Block(12, 18, Material.sand).setBlockName("sand");
	public static final Block gravel = new Block(13, 19, Material.sand).setBlockName("gravel");
	public static final Block oreGold = new Block(14, 32, Material.rock).setBlockName("oreGold");
	public static final Block oreIron = new Block(15, 33, Material.rock).setBlockName("oreIron");
	public static final Block wood = new Block(17, 20, Material.wood).setBlockName("log");
	public static final Block glass = new Block(20, 49, Material.glass).setBlockName("glass");
	public static final Block sandStone = new Block(24, 192, Material.rock).setBlockName("sandStone");
	public static final Block pistonStickyBase = new Block(29, 106, Material.piston).setBlockName("pistonStickyBase");
	public static final Block pistonBase = new Block(33, 107, Material.piston).setBlockName("pistonBase");
	public static final Block obsidian = new Block(49, 37, Material.rock).setBlockName("obsidian");
	public static final Block chest = new BlockChest(54).setBlockName("chest");
	public static final Block workbench = new Block(58, 59, Material.wood).setBlockName("workbench");
	public static final Block tilledField = new Block(60, 87, Material.ground).setBlockName("farmland");
	public static final Block lever = new Block(69, 96, Material.circuits).setBlockName("lever");
	public static final Block torchRedstoneActive = new Block(76, 99, Material.circuits).setBlockName("notGate");
	public static final Block ice = new Block(79, 67, Material.ice).setBlockName("ice");
	public static final Block glowStone = new Block(89, 105, Material.glass).setLightValue(1.0F).setBlockName("lightgem");
	public static final Block fenceIron = new Block(101, 85, Material.iron).setBlockName("fenceIron");

	public final int blockID;
	public final Material blockMaterial;
	public int blockIndexInTexture;
	public float blockHardness;
	public float blockResistance;
	public double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;
	private String blockName;

	public Block(int id, Material material)
	{
		if ( blocksList[id] != null )
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + blocksList[id] + " when adding " + this);
		blockID = id;
		blockMaterial = material;
		blocksList[id] = this;
		// The game's constructor makes no item: block items are made apart from it. This stub
		// makes an ItemBlock here whenever the item slot at the block's id is still empty.
		if ( Item.itemsList[id] == null )
			new ItemBlock(id - 256);
	}

	public Block(int id, int texture, Material material)
	{
		this(id, material);
		blockIndexInTexture = texture;
	}

	public Block setBlockName(String name)
	{
		blockName = "tile." + name;
		return this;
	}

	public String getBlockName()
	{
		return blockName;
	}

	public String toString()
	{
		return getClass().getSimpleName() + "(" + blockID + ")";
	}

	public Block setHardness(float h)
	{
		blockHardness = h;
		return this;
	}

	public Block setResistance(float r)
	{
		blockResistance = r * 3.0F;
		return this;
	}

	public Block setLightValue(float v)
	{
		lightValue[blockID] = (int) (15.0F * v);
		return this;
	}

	public Block setCreativeTab(CreativeTabs t)
	{
		// The tab is dropped, where the game keeps it as the block's creative tab.
		return this;
	}

	public void setBlockBounds(float x0, float y0, float z0, float x1, float y1, float z1)
	{
		minX = x0;
		minY = y0;
		minZ = z0;
		maxX = x1;
		maxY = y1;
		maxZ = z1;
	}

	public String getTextureFile()
	{
		return "/terrain.png";
	}

	public int getBlockTextureFromSide(int side)
	{
		return blockIndexInTexture;
	}

	public int getBlockTextureFromSideAndMetadata(int side, int meta)
	{
		return getBlockTextureFromSide(side);
	}

	public int getBlockTexture(IBlockAccess w, int x, int y, int z, int side)
	{
		return getBlockTextureFromSideAndMetadata(side, w.getBlockMetadata(x, y, z));
	}

	public int getRenderType()
	{
		return 0;
	}

	public boolean isOpaqueCube()
	{
		return true;
	}

	public boolean renderAsNormalBlock()
	{
		return true;
	}

	public boolean isBlockNormalCube(World w, int x, int y, int z)
	{
		return blockMaterial.isOpaque() && renderAsNormalBlock();
	}

	/** Called with the neighbour's position: a face shows unless that neighbour is opaque. */
	public boolean shouldSideBeRendered(IBlockAccess w, int x, int y, int z, int side)
	{
		// Only the neighbour is checked here. The game also shows a face whenever the block's
		// bounds stop short of that face, whatever the neighbour.
		Block b = blocksList[w.getBlockId(x, y, z)];
		return b == null || !b.isOpaqueCube();
	}

	public int getLightValue(IBlockAccess w, int x, int y, int z)
	{
		return lightValue[blockID];
	}

	public int getLightOpacity(World w, int x, int y, int z)
	{
		return blockMaterial.isOpaque() ? 255 : 0;
	}

	/** There is no lighting here: every block is fully lit. */
	public int getMixedBrightnessForBlock(IBlockAccess w, int x, int y, int z)
	{
		return 15 << 20 | 15 << 4;
	}

	public AxisAlignedBB getSelectedBoundingBoxFromPool(World w, int x, int y, int z)
	{
		return AxisAlignedBB.getAABBPool().getAABB(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
	}

	public AxisAlignedBB getCollisionBoundingBoxFromPool(World w, int x, int y, int z)
	{
		return getSelectedBoundingBoxFromPool(w, x, y, z);
	}

	public void addCollidingBlockToList(World w, int x, int y, int z, AxisAlignedBB mask, List list, Entity e)
	{
		AxisAlignedBB bb = getCollisionBoundingBoxFromPool(w, x, y, z);
		if ( bb != null && mask.intersectsWith(bb) )
			list.add(bb);
	}

	/** Where the segment a-b first enters this block's bounds, and through which face. */
	public MovingObjectPosition collisionRayTrace(World w, int x, int y, int z, Vec3 a, Vec3 b)
	{
		double[] lo = { x + minX, y + minY, z + minZ }, hi = { x + maxX, y + maxY, z + maxZ };
		double[] s = { a.xCoord, a.yCoord, a.zCoord }, d = { b.xCoord - a.xCoord, b.yCoord - a.yCoord, b.zCoord - a.zCoord };
		int[] loFace = { 4, 0, 2 };
		double t0 = 0, t1 = 1;
		int side = -1;
		for (int i = 0; i < 3; i++)
		{
			if ( d[i] == 0 )
			{
				if ( s[i] < lo[i] || s[i] > hi[i] )
					return null;
				continue;
			}
			double ta = (lo[i] - s[i]) / d[i], tb = (hi[i] - s[i]) / d[i];
			int face = loFace[i];
			if ( ta > tb )
			{
				double t = ta;
				ta = tb;
				tb = t;
				face++;
			}
			if ( ta > t0 )
			{
				t0 = ta;
				side = face;
			}
			t1 = Math.min(t1, tb);
			if ( t0 > t1 )
				return null;
		}
		// A segment that starts inside the bounds never sets a side, so this gives null. The
		// game's trace would report the face the segment leaves through.
		if ( side < 0 )
			return null;
		return new MovingObjectPosition(x, y, z, side, Vec3.createVectorHelper(s[0] + d[0] * t0, s[1] + d[1] * t0, s[2] + d[2] * t0));
	}

	public void onBlockAdded(World w, int x, int y, int z)
	{
	}

	/** Called when the block is replaced; a block holding a tile without being a container drops it. */
	public void breakBlock(World w, int x, int y, int z, int id, int meta)
	{
		if ( hasTileEntity(meta) && !(this instanceof BlockContainer) )
			w.removeBlockTileEntity(x, y, z);
	}

	public void onNeighborBlockChange(World w, int x, int y, int z, int neighbourId)
	{
	}

	public int onBlockPlaced(World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
	{
		return meta;
	}

	public void onBlockPlacedBy(World w, int x, int y, int z, EntityLiving placer)
	{
	}

	public void onPostBlockPlaced(World w, int x, int y, int z, int meta)
	{
	}

	public boolean onBlockActivated(World w, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void onBlockEventReceived(World w, int x, int y, int z, int eventId, int eventParam)
	{
	}

	public boolean canProvidePower()
	{
		return false;
	}

	public boolean isProvidingWeakPower(IBlockAccess w, int x, int y, int z, int side)
	{
		return false;
	}

	public boolean isProvidingStrongPower(IBlockAccess w, int x, int y, int z, int side)
	{
		return false;
	}

	public boolean canConnectRedstone(IBlockAccess w, int x, int y, int z, int side)
	{
		return canProvidePower() && side != -1;
	}

	public boolean canBeReplacedByLeaves(World w, int x, int y, int z)
	{
		return !isOpaqueCube();
	}

	public boolean isBlockReplaceable(World w, int x, int y, int z)
	{
		return false;
	}

	public boolean canPlaceBlockAt(World w, int x, int y, int z)
	{
		// The occupant is asked through isBlockReplaceable, which is false unless a subclass
		// overrides it. The game asks whether the occupant's material is replaceable.
		Block b = blocksList[w.getBlockId(x, y, z)];
		return b == null || b.isBlockReplaceable(w, x, y, z);
	}

	public int idDropped(int meta, Random rand, int fortune)
	{
		return blockID;
	}

	public int damageDropped(int meta)
	{
		return 0;
	}

	public ArrayList getBlockDropped(World w, int x, int y, int z, int meta, int fortune)
	{
		ArrayList out = new ArrayList();
		int id = idDropped(meta, w.rand, fortune);
		if ( id > 0 )
			out.add(new ItemStack(id, 1, damageDropped(meta)));
		return out;
	}

	protected void dropBlockAsItem_do(World w, int x, int y, int z, ItemStack is)
	{
		// The drop is spawned at the block's centre with no random scatter and no pickup delay,
		// unlike the game's drop.
		if ( !w.isRemote )
			w.spawnEntityInWorld(new EntityItem(w, x + 0.5, y + 0.5, z + 0.5, is));
	}

	public boolean removeBlockByPlayer(World w, EntityPlayer player, int x, int y, int z)
	{
		return w.setBlockWithNotify(x, y, z, 0);
	}

	public void harvestBlock(World w, EntityPlayer player, int x, int y, int z, int meta)
	{
		// Fortune is always 0 here, and no stats, exhaustion or silk touch are applied as in the
		// game's harvest.
		for (Object o : getBlockDropped(w, x, y, z, meta, 0))
			dropBlockAsItem_do(w, x, y, z, (ItemStack) o);
	}

	public boolean hasTileEntity(int meta)
	{
		return this instanceof BlockContainer;
	}

	public TileEntity createTileEntity(World w, int meta)
	{
		return this instanceof BlockContainer ? ((BlockContainer) this).createNewTileEntity(w, meta) : null;
	}

	public ItemStack getPickBlock(MovingObjectPosition target, World w, int x, int y, int z)
	{
		return new ItemStack(blockID, 1, damageDropped(w.getBlockMetadata(x, y, z)));
	}

	public void getSubBlocks(int id, CreativeTabs t, List list)
	{
		list.add(new ItemStack(id, 1, 0));
	}
}
