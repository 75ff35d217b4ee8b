/*
 * Implements one block ID that stands for many sub-blocks, chosen by the metadata value at each
 * position: the metadata indexes SubBlocks, and out-of-range values fall back to defaults such as
 * no drops, texture 0 and no tile entity. Lighting, texture, redstone power and collision queries
 * go first to the position's AppEngTile or ICustomCollision tile when one exists, then to the
 * sub-block, then to the base block. Tile entities are made per metadata through createTileEntity.
 * Ray traces and collision change the bounds held on this block object and set them back to the
 * full unit cube afterwards.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.tech1.block.BlockPhantom;
import appeng.util.ICustomCollision;
import appeng.util.Platform;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AxisAlignedBB;
import unnamed.BlockContainer;
import unnamed.CreativeTabs;
import unnamed.Entity;
import unnamed.EntityLiving;
import unnamed.EntityPlayer;
import unnamed.IBlockAccess;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.MovingObjectPosition;
import unnamed.TileEntity;
import unnamed.Vec3;
import unnamed.World;

public class AppEngMultiBlock extends BlockContainer
{

	/**
	 * Indexed by metadata, holding AppEngSubBlock entries; a metadata value is valid only if an
	 * entry sits at that index, and addSubBlock does not add to this list.
	 */
	public List SubBlocks;

	public AppEngMultiBlock(int id)
	{
		super(id, Material.iron);
		setCreativeTab(AppEngConfiguration.creativeTab);
		SubBlocks = new ArrayList();

		setBlockName("appeng.mb");

		setHardness(0.6F);
		setResistance(0.6F);
	}

	/**
	 * Per-face flags indexed by side; a true entry hides that face at every position of this
	 * block, and null leaves rendering to the base rules.
	 */
	public boolean[] dontrender;

	@Override
	@SideOnly(Side.CLIENT)
	public boolean shouldSideBeRendered(IBlockAccess blockAccess, int x, int y, int z, int side) {

		if ( dontrender != null && dontrender[side] )
			return false;

		return super.shouldSideBeRendered(blockAccess, x, y, z, side);
	}

	@Override
	public int getLightOpacity(World world, int x, int y, int z) {
		TileEntity te = world.getBlockTileEntity(x, y, z);

		if (te instanceof AppEngTile) {
			AppEngTile tb = (AppEngTile) te;
			return tb.getLightOpacity();
		}

		return super.getLightOpacity(world, x, y, z);
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		TileEntity te = world.getBlockTileEntity(x, y, z);

		if (te instanceof AppEngTile) {
			AppEngTile tb = (AppEngTile) te;
			return tb.getLightValue();
		}

		return super.getLightValue(world, x, y, z);
	}

	/**
	 * Registers only the display name for the stack whose damage is sb.metaData.
	 */
	void addSubBlock(AppEngSubBlock sb)
	{
		LanguageRegistry.addName(new ItemStack(this, 1, sb.metaData), sb.name);
	}

	public int getRenderType()
	{
		return AppEng.AppEngRenderer.getRenderId();
	}

	public boolean isOpaqueCube()
    {
        return false;
    }

    public boolean renderAsNormalBlock()
    {
        return false;
	}

    /**
     * Positions without an AppEngTile count as a normal cube even though isOpaqueCube reports
     * false.
     */
    public boolean isBlockNormalCube(World world, int x, int y, int z) {
    	TileEntity te = world.getBlockTileEntity(x, y, z);
    	if ( te instanceof AppEngTile )
    	{
    		AppEngTile ate = (AppEngTile)te;
    		return ate.isBlockNormalCube();
    	}
        return true;
    }

	/**
	 * A sub-block named "Foo Bar" at a valid index yields getBlockName()+".foobar"; an
	 * out-of-range index yields getBlockName()+".undefined".
	 */
	String getName(int meta)
	{
		if ( notValidBlock(meta) )
			return getBlockName()+".undefined";
		return getBlockName()+"."+((AppEngSubBlock)SubBlocks.get(meta)).name.replace(" ", "").toLowerCase();
	}

	/**
	 * The range guard used before every SubBlocks lookup in this class, so bad metadata never
	 * reaches List.get.
	 */
	public boolean notValidBlock(int meta)
	{
		return meta < 0 || meta >= SubBlocks.size();
	}

	@Override
	public void onNeighborBlockChange(World world, int x, int y, int z, int blockid)
	{
		super.onNeighborBlockChange(world, x, y, z, blockid);
		int metadata = world.getBlockMetadata(x,y,z);
		if ( !notValidBlock(metadata) )
			((AppEngSubBlock)SubBlocks.get(metadata)).onNeighborBlockChange(world, x, y, z, blockid);
	}

	@Override
	public ArrayList getBlockDropped(World world, int x, int y, int z, int meta, int fortune)
	{
		// Invalid metadata drops nothing; otherwise the sub-block fills the list it is given.
		if ( notValidBlock(meta) )
			return new ArrayList();

		ArrayList drops = new ArrayList();
		((AppEngSubBlock)SubBlocks.get(meta)).getDrops( world, x, y, z, fortune, drops );
		return drops;
	}

	public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z)
	{
		// Returns null when the metadata stack has the same item type as the phantom block, so
		// that block cannot be picked.
		ItemStack result = new ItemStack( this, 1, world.getBlockMetadata(x, y, z) );
		if ( Platform.isSameItemType( Blocks.blkPhantom, result ) )
			return null;
		return result;
	}

	@Override
	public void onBlockAdded(World world, int x, int y, int z) {
		super.onBlockAdded(world, x, y, z);
		int metadata = world.getBlockMetadata(x,y,z);
	}

	public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving player)
	{
		int metadata = world.getBlockMetadata(x,y,z);

	    // Only metadata whose sub-block reports a tile entity gets the placedBy callback.
	    if ( hasTileEntity( metadata ) )
	    {
			TileEntity tg = world.getBlockTileEntity(x, y, z);

			if (tg instanceof AppEngTile) {
				AppEngTile tb = (AppEngTile) tg;
				tb.placedBy( player );
			}
	    }
	}

	/**
	 * A tile's own texture wins; without one the sub-block picks by side, and invalid metadata
	 * gives texture 0.
	 */
	public int getBlockTexture(IBlockAccess blockAccess, int x, int y, int z, int side)
	{
		int metadata = blockAccess.getBlockMetadata(x,y,z);

	    if ( hasTileEntity(metadata) )
	    {
			TileEntity currentTile = blockAccess.getBlockTileEntity( x, y, z );

			if (currentTile instanceof AppEngTile)
			{
				AppEngTile custom = (AppEngTile) currentTile;
				return custom.getBlockTextureFromSide(side);
			}
	    }

		if ( notValidBlock(metadata) )
			return 0;
		return ((AppEngSubBlock)SubBlocks.get(metadata)).getBlockTextureFromSide(side);
	}

	@Override
	public int getBlockTextureFromSideAndMetadata(int side, int metadata)
	{
		if ( notValidBlock(metadata) )
			return 0;
		return ((AppEngSubBlock)SubBlocks.get(metadata)).getBlockTextureFromSide(side);
	}

	public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side)
	{
		int metadata = world.getBlockMetadata(x,y,z);

		if ( notValidBlock(metadata) )
			return false;
		return ((AppEngSubBlock)SubBlocks.get(metadata)).canConnectRedstone(world, x, y, z, side);
	}

	public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		int metadata = world.getBlockMetadata(x,y,z);

		if ( notValidBlock(metadata) )
			return false;
		return ((AppEngSubBlock)SubBlocks.get(metadata)).onBlockActivated(world,x,y,z,player,side);
	}

	public boolean canBeReplacedByLeaves(World world, int i, int j, int k)
	{
		return false;
	}

	@Override
	public void breakBlock(World world, int x, int y, int z, int blockId, int meta)
	{
		// Reads the metadata from the world instead of the meta parameter before deciding whether
		// to act.
		int metadata = world.getBlockMetadata(x,y,z);
		if ( notValidBlock(metadata) )
			return;

		TileEntity te =  world.getBlockTileEntity(x, y, z);
		if (te instanceof AppEngTile) {
			AppEngTile tb = (AppEngTile) te;
			tb.breakBlock(world, x, y, z);

			ArrayList drops = new ArrayList();
			// A true result from the tile means its own drop list replaces the inventory dump
			// below.
			boolean ignoreStandard = tb.getDrops( world, x, y, z, drops );

			if ( te instanceof IInventory && !ignoreStandard )
			{
				IInventory inv = (IInventory)te;
				// Each non-null slot is added to the drops and then emptied, so the inventory no
				// longer holds that stack when the block goes.
				for(int l = 0; l < inv.getSizeInventory(); l++)
				{
					ItemStack stack = inv.getStackInSlot(l);
					if (stack == null)
					{
						continue;
					}
					drops.add( stack );
					inv.setInventorySlotContents(l, null);
				}
			}

			Platform.spawnDrops( world, x, y, z, drops );
		}

		((AppEngSubBlock)SubBlocks.get(metadata)).breakBlock(world,x,y,z);
		// The sub-block's breakBlock runs first, then the base removal.
		super.breakBlock(world, x, y, z, blockId, meta);

		// Grid tiles are explicitly removed from the world after the base removal.
		if ( te instanceof IGridTileEntity )
			world.setBlockTileEntity(x, y, z, null);
	}

	/**
	 * Throws on purpose, so tile creation has to go through the metadata version, which knows
	 * which sub-block to build.
	 */
	public TileEntity createNewTileEntity(World world) {
		throw new NullPointerException(" - This function is disabled; call version with metadata instead.");
	}

	public TileEntity createNewTileEntity(World world, int metadata) {
		return createTileEntity( world, metadata );
	}

	public TileEntity createTileEntity(World world, int metadata) {
		// Invalid metadata gets no tile entity.
		if ( notValidBlock(metadata) )
			return null;
		return ((AppEngSubBlock)SubBlocks.get(metadata)).createNewTileEntity(world);
	}

	public boolean hasTileEntity(int metadata) {
		if ( notValidBlock(metadata) )
			return false;
		return ((AppEngSubBlock)SubBlocks.get(metadata)).hasTileEntity();
	}

	@Override
	public String getTextureFile() {
		return AppEngConfiguration.GfxPath("block.png");
	}

	@Override
	public int idDropped(int metadata, Random random, int fortune) {
		// Together with damageDropped, the default drop is this block with its metadata as damage,
		// which keeps the sub-block type on the dropped stack.
		return blockID;
	}

	@Override
	public int damageDropped(int metadata) {
		return metadata;
	}

	@Override
	public void onBlockEventReceived(World world, int x, int y, int z, int eventId, int eventParam)
	{
		// Forwards the block event to whatever tile entity is at the position, if any.
		super.onBlockEventReceived(world, x, y, z, eventId, eventParam);
		TileEntity te = world.getBlockTileEntity(x, y, z);
		if ( te != null )
			te.receiveClientEvent(eventId,eventParam);
	}

    @SideOnly(Side.CLIENT)
	public void getSubBlocks(int id, CreativeTabs tab, List subItems)
	{
	    // Each index except BlockPhantom entries becomes a creative stack whose damage is that
	    // index.
	    for(int ix = 0; ix < SubBlocks.size(); ix++)
	    {
	    	if ( !(SubBlocks.get(ix) instanceof BlockPhantom) )
	    	{
		    	ItemStack mbs = new ItemStack( this, 1, ix );
		    	subItems.add(mbs);
	    	}
	    }
	}

	/**
	 * Calls the base collision directly, skipping this class's override, so the non-custom branch
	 * below can use the base box without looping back into itself.
	 */
	public void configureCollidingBlockToList(World world, int x, int y, int z, AxisAlignedBB axisalignedbb, List arraylist, Entity entity )
	{
		super.addCollidingBlockToList(world, x, y, z, axisalignedbb, arraylist, entity);
	}

	@Override
	public MovingObjectPosition collisionRayTrace(World world, int x, int y, int z, Vec3 A, Vec3 B) {

		TileEntity te = world.getBlockTileEntity(x, y, z);
		// Custom-collision tiles get traced against their selection box, placed into the block
		// bounds for the trace; the bounds are reset to the unit cube afterwards because they are
		// stored on the block object, not per position.
		if (te instanceof ICustomCollision) {
			AxisAlignedBB bounds = this.getSelectedBoundingBoxFromPool(world, x, y, z);
			this.setBlockBounds((float)bounds.minX, (float)bounds.minY,
								(float)bounds.minZ, (float)bounds.maxX,
								(float)bounds.maxY, (float)bounds.maxZ );
			MovingObjectPosition com = super.collisionRayTrace(world, x, y, z, A, B);
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			return com;
		} else
		{
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			return super.collisionRayTrace(world, x, y, z, A, B);
		}
	}

	@Override
    public AxisAlignedBB getSelectedBoundingBoxFromPool(World world, int x, int y, int z)
    {
		TileEntity te = world.getBlockTileEntity(x, y, z);
		// The tile supplies the outline box when it handles its own collision.
		if (te instanceof ICustomCollision) {
			return ((ICustomCollision) te).getSelectedBoundingBoxFromPool(world, x, y, z);
		} else
			return super.getSelectedBoundingBoxFromPool(world, x, y, z);
    }

	@Override
	public void addCollidingBlockToList(World world, int x, int y, int z,
			AxisAlignedBB axisalignedbb, List arraylist, Entity entity) {
	    // Positions whose sub-block has no tile entity use base collision; otherwise a custom tile
	    // adds its own boxes, and any other tile gets a full unit cube.
	    if ( hasTileEntity(world.getBlockMetadata(x,y,z)) )
	    {
			TileEntity te = world.getBlockTileEntity(x, y, z);
			if (te instanceof ICustomCollision) {
				((ICustomCollision) te).addCollidingBlockToList(world, x, y, z, axisalignedbb, arraylist, entity);
			}
			else
			{
				te.getBlockType().setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				configureCollidingBlockToList( world, x, y, z, axisalignedbb, arraylist, entity );
			}
	    }
	    else
	    	super.addCollidingBlockToList(world, x, y, z, axisalignedbb, arraylist, entity);
	}

	/**
	 * Weak power comes only from an AppEngTile, by side; any other position gives none.
	 */
	public boolean isProvidingWeakPower(IBlockAccess world, int x, int y, int z, int side) {
		TileEntity te = world.getBlockTileEntity(x, y, z);
		if (te instanceof AppEngTile) {
			AppEngTile tb = (AppEngTile) te;
			return tb.isProvidingWeakPower(side);
		} else
			return false;
	}

	/**
	 * Strong power follows the same rule as weak power.
	 */
	public boolean isProvidingStrongPower(IBlockAccess world, int x, int y, int z, int side) {
		TileEntity te = world.getBlockTileEntity(x, y, z);
		if (te instanceof AppEngTile) {
			AppEngTile tb = (AppEngTile) te;
			return tb.isProvidingStrongPower(side);
		} else
			return false;
	}

}
