/*
 * Base for cable tiles. connectsTo decides whether a neighbour joins the cable by checking enable
 * state, direction rules on both ends and colour. That one test drives the drawn arms, the
 * collision box and the selection box. Facade state lives in FP, chosen when the tile is built,
 * and travels with the tile's NBT and packets.
 */
package appeng.me.basetiles;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;
import appeng.util.ICustomCollision;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.TileEntity;
import unnamed.AxisAlignedBB;
import unnamed.RenderBlocks;
import unnamed.NBTTagCompound;
import unnamed.Entity;
import unnamed.ItemStack;
import unnamed.World;
import unnamed.IBlockAccess;

public abstract class TileCableBase extends TileME implements IFacadeTile, ICustomCollision
{

	public abstract int getColor();

	@Override
	public void writeToNBT(NBTTagCompound par1nbtTagCompound)
	{
		// Facade state goes into the same compound after the base tile data; readFromNBT and writeToNBT must stay
		// symmetric.
		super.writeToNBT(par1nbtTagCompound);
		FP.writeToNBT(par1nbtTagCompound);
	}

	@Override
	public void readFromNBT(NBTTagCompound par1nbtTagCompound)
	{
		super.readFromNBT(par1nbtTagCompound);
		FP.readFromNBT(par1nbtTagCompound);
	}

	IFacadeProxy FP;

	public TileCableBase() {
		// Uses a facade proxy from AppEng.BCProxy when that is present, otherwise the shared
		// AppEng.nFacadeProxy.
		FP = AppEng.BCProxy != null ? AppEng.BCProxy.createFacadeProxy() : AppEng.nFacadeProxy;
	}

	@Override
	public IFacadeProxy getFacadeProxy()
	{
		return FP;
	}

	@Override
	public void dropFacadeItem(ItemStack facade)
	{
		List drops = new ArrayList();
		drops.add( facade );
		Platform.spawnDrops(worldObj, xCoord, yCoord, zCoord, drops);
	}

	@Override
	public boolean isConnected(ForgeDirection direction) {
		// Tests the block one step along the given direction.
		return connectsTo( worldObj, xCoord + direction.offsetX, yCoord + direction.offsetY, zCoord + direction.offsetZ);
	}

	/**
	 * Checks run in order, and the first refusal wins: a disabled optional neighbour, this tile
	 * refusing the direction, the neighbour refusing the opposite direction. A coloured neighbour
	 * then connects only on an equal colour; any other neighbour connects only if it is a TileME,
	 * so an empty position gives false.
	 */
	public boolean connectsTo(IBlockAccess w, int x, int y, int z)
	{
		TileEntity te = w.getBlockTileEntity(x, y, z);

		// Direction from this tile toward the tested position; the neighbour is checked with its
		// opposite.
		ForgeDirection directionTo = getLocation().DirectionTo( new WorldCoord(x,y,z) );

		if ( te instanceof IFulllyOptionalMETile )
		{
			if ( !((IFulllyOptionalMETile) te).isEnabled() )
				return false;
		}


		if ( this instanceof IDirectionalMETile )
		{
			if ( !((IDirectionalMETile) this).canConnect(directionTo) )
				return false;
		}

		if ( te instanceof IDirectionalMETile )
		{
			IDirectionalMETile dmet = (IDirectionalMETile) te;
			if ( !dmet.canConnect(directionTo.getOpposite()) )
				return false;
		}

		if ( te instanceof IColoredMETile )
			return ((IColoredMETile)te).getColor() == getColor();

		return te instanceof TileME;
	}

	/**
	 * Draws a centre cube of half-width Thickness, when center is set, plus one arm per connected
	 * side, each pulled back from the cube by pull. For example, Thickness 0.1 and pull 0 give a
	 * cube from 0.4 to 0.6, and a west arm from x 0 to 0.4.
	 */
	public void renderCableAt(double Thickness, IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer, int texture, boolean center,
			double pull) {
		renderer.overrideBlockTexture = texture;

		if ( center )
		{
			renderer.setRenderBounds(0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.5 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
			renderer.renderStandardBlock(block, x, y, z);
		}

		if ( connectsTo(world,x - 1, y, z) )
		{
			// west
			renderer.setRenderBounds(0, 0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness - pull, 0.5 + Thickness, 0.5 + Thickness);
			renderer.renderStandardBlock(block, x, y, z);
		}

		if ( connectsTo(world, x + 1, y, z) )
		{
			// east
			renderer.setRenderBounds(0.5 + Thickness + pull, 0.5 - Thickness, 0.5 - Thickness, 1, 0.5 + Thickness, 0.5 + Thickness);
			renderer.renderStandardBlock(block, x, y, z);
		}

		if ( connectsTo(world, x, y, z - 1) )
		{
			// north
			renderer.setRenderBounds(0.5 - Thickness, 0.5 - Thickness, 0, 0.5 + Thickness, 0.5 + Thickness, 0.5 - Thickness - pull);
			renderer.renderStandardBlock(block, x, y, z);
		}

		if ( connectsTo(world, x, y, z + 1) )
		{
			// south
			renderer.setRenderBounds(0.5 - Thickness, 0.5 - Thickness, 0.5 + Thickness + pull, 0.5 + Thickness, 0.5 + Thickness, 1);
			renderer.renderStandardBlock(block, x, y, z);
		}

		if ( connectsTo(world, x, y - 1, z) )
		{
			// bottom
			renderer.setRenderBounds(0.5 - Thickness, 0, 0.5 - Thickness, 0.5 + Thickness, 0.5 - Thickness - pull, 0.5 + Thickness);
			renderer.renderStandardBlock(block, x, y, z);
		}

		if ( connectsTo(world, x, y + 1, z) )
		{
			// top
			renderer.setRenderBounds(0.5 - Thickness, 0.5 + Thickness + pull, 0.5 - Thickness, 0.5 + Thickness, 1, 0.5 + Thickness);
			renderer.renderStandardBlock(block, x, y, z);
		}

		// overrideBlockTexture is set back to -1 after drawing so later draws do not use this texture.
		renderer.overrideBlockTexture = -1;
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		// A neighbour change can change what connectsTo returns, so the tile is marked for update.
		markForUpdate();
	}


	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		FP.facadeRender(renderer, block, this, x, y, z, 0.4f, 0.32f);
		return false;
	}

	/**
	 * The box starts as a 0.32 to 0.68 core and stretches to the block face on every side that has
	 * a facade or a connection. For example, a connection to the east only gives x from 0.32 to
	 * 1.0.
	 */
	@Override
	public void addCollidingBlockToList(World world, int x, int y, int z, AxisAlignedBB axisalignedbb, List arraylist, Entity par7Entity)
	{
		AppEngMultiBlock blk = (AppEngMultiBlock) this.getBlockType();

		float thickness = 0.18f;

		float xminPos = 0.5f - thickness;
		float xmaxPos = 0.5f + thickness;

		float yminPos = 0.5f - thickness;
		float ymaxPos = 0.5f + thickness;

		float zminPos = 0.5f - thickness;
		float zmaxPos = 0.5f + thickness;

		if ( FP.hasFacade(this, ForgeDirection.WEST) || connectsTo(world, x - 1, y, z) )
			xminPos = 0.0f;

		if ( FP.hasFacade(this, ForgeDirection.EAST) || connectsTo(world, x + 1, y, z) )
			xmaxPos = 1.0f;

		if ( FP.hasFacade(this, ForgeDirection.DOWN) || connectsTo(world, x, y - 1, z) )
			yminPos = 0.0f;

		if ( FP.hasFacade(this, ForgeDirection.UP) || connectsTo(world, x, y + 1, z) )
			ymaxPos = 1.0f;

		if ( FP.hasFacade(this, ForgeDirection.NORTH) || connectsTo(world, x, y, z - 1) )
			zminPos = 0.0f;

		if ( FP.hasFacade(this, ForgeDirection.SOUTH) || connectsTo(world, x, y, z + 1) )
			zmaxPos = 1.0f;

		// Bounds are set on the shared block object just for this collision query and restored to
		// the full cube afterwards, because other positions use the same block.
		blk.setBlockBounds(xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos);
		blk.configureCollidingBlockToList(world, x, y, z, axisalignedbb, arraylist, par7Entity);
		blk.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F); // reset.
	}

	@Override
	public AxisAlignedBB getSelectedBoundingBoxFromPool(World world, int x, int y, int z)
	{
		// Selection uses a wider core, 0.25 to 0.75, grown to each face by the same
		// facade-or-connection test as the collision box.
		float thickness = 0.25f;

		float xminPos = 0.5f - thickness;
		float xmaxPos = 0.5f + thickness;

		float yminPos = 0.5f - thickness;
		float ymaxPos = 0.5f + thickness;

		float zminPos = 0.5f - thickness;
		float zmaxPos = 0.5f + thickness;

		if ( FP.hasFacade(this, ForgeDirection.WEST) || connectsTo(world, x - 1, y, z) )
			xminPos = 0.0f;

		if (  FP.hasFacade(this, ForgeDirection.EAST) || connectsTo(world, x + 1, y, z) )
			xmaxPos = 1.0f;

		if ( FP.hasFacade(this, ForgeDirection.DOWN)  || connectsTo(world, x, y - 1, z) )
			yminPos = 0.0f;

		if ( FP.hasFacade(this, ForgeDirection.UP) || connectsTo(world, x, y + 1, z) )
			ymaxPos = 1.0f;

		if ( FP.hasFacade(this, ForgeDirection.NORTH) || connectsTo(world, x, y, z - 1) )
			zminPos = 0.0f;

		if ( FP.hasFacade(this, ForgeDirection.SOUTH) || connectsTo(world, x, y, z + 1) )
			zmaxPos = 1.0f;

		return AxisAlignedBB.getBoundingBox(xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos);
	}

	@Override
	public boolean getDrops(World w, int x, int y, int z, List drops)
	{
		// Only facade items from FP are added to the drop list.
		for(ItemStack is : (List<ItemStack>)FP.getDrops(this) )
			drops.add( is );

		return false;
	}

	/**
	 * Reads facade state from the tile packet; it must match what configureTilePacket writes.
	 */
	public void handleTilePacket(DataInputStream stream) throws IOException
	{
		FP.readFromStream(stream);
	}

	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		FP.writeToStream(data);
	}

}
