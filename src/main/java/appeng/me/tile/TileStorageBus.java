/*
 * Makes the inventory in front of the bus storage for its network. getCellArray finds the tile one
 * block along orientation, asks the registered external storage handlers for an inventory over it,
 * and wraps that inventory in a fresh handler. That handler carries the bus's priority and a
 * filter built from the upgrades slots. Orientation, colour and priority make up the bus's own
 * state; they are saved to NBT and sent in tile packets in a fixed order. Changes to the filter
 * slots, or to a neighbouring block, tell the grid that its storage changed.
 */
package appeng.me.tile;

import appeng.api.IExternalStorageHandler;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.MEInventoryHandler;
import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.IBlockAccess;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;
import unnamed.TileEntity;

/**
 * ME Storage Bus: the inventory it faces becomes storage of its network, through the external
 * storage handler that accepts it, at the bus's priority. The item types in its 54 slots limit
 * what the network stores there; with none set, anything goes.
 */
public class TileStorageBus extends TileCableBase implements ICellContainer, IPriorityTile, IDirectionalMETile, IColoredMETile, IGridMachine, IAppEngNetworkTile
{

	/**
	 * The side the inventory is on: getCellArray reads that neighbour, canConnect refuses cables
	 * there, and renderPlate draws the plates on that face.
	 */
	ForgeDirection orientation;
	int color;
	int priority = 1;

	public AppEngInternalInventory upgrades;

	public TileStorageBus()
	{
		orientation = ForgeDirection.UP;
		color = 0;
		upgrades = new AppEngInternalInventory( this, 54 );
	}

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );
		// Faces the clicked side, reversed when sneaking, and takes the colour of the block behind
		// it, as the other buses.
		orientation = ForgeDirection.getOrientation( side );
		if ( player.isSneaking() )
			orientation = orientation.getOpposite();

		WorldCoord pos = new WorldCoord( xCoord, yCoord, zCoord );
		// Stepping -1 along orientation reaches the block behind the bus, away from the inventory,
		// and the bus copies that block's colour.
		pos.add( orientation, -1 );
		TileEntity te = worldObj.getBlockTileEntity( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile )
			color = ((IColoredMETile) te).getColor();
	}

	public void cycleOrientation()
	{
		// Steps through ordinals 0 to 5 and wraps: from 5 the value 6 becomes 0, so only the six
		// real sides are used.
		int o = 1 + orientation.ordinal();
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation( o );
	}

	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// The facing side belongs to the inventory.
		return dir.ordinal() != orientation.ordinal();
	}

	/**
	 * The item types set in the slots, or null when none is set.
	 */
	List getFilter()
	{
		List types = new ArrayList();
		for (int x = 0; x < upgrades.getSizeInventory(); x++)
		{
			ItemStack is = upgrades.getStackInSlot( x );
			if ( is != null )
			{
				// The copy is cut to one item so the filter holds item types, not counts, and the
				// slot's own stack keeps its size.
				ItemStack one = is.copy();
				one.stackSize = 1;
				types.add( one );
			}
		}
		return types.isEmpty() ? null : types;
	}

	/**
	 * A new handler over the faced inventory, or null when nothing there can store items.
	 */
	@Override
	public IMEInventoryHandler getCellArray()
	{
		// Each missing piece (world, handler registry, tile, handler, inventory) yields null, so
		// the bus adds no storage until the grid asks again.
		if ( worldObj == null || AppEng.ExternalStorageHandlers == null )
			return null;

		TileEntity te = worldObj.getBlockTileEntity( xCoord + orientation.offsetX, yCoord + orientation.offsetY, zCoord + orientation.offsetZ );
		if ( te == null )
			return null;

		IExternalStorageHandler esh = AppEng.ExternalStorageHandlers.getHandler( te );
		if ( esh == null )
			return null;

		IMEInventory inv = esh.getInventory( te );
		if ( inv == null )
			return null;

		// Built anew on each call, so the priority and filter in force are those at the moment the
		// grid asks.
		MEInventoryHandler h = new MEInventoryHandler( inv );
		h.setPriority( priority );
		h.setPreformattedItems( getFilter() );
		h.setUpdateTarget( this );
		return h;
	}

	@Override
	public void InvChanged(AppEngInternalInventory inv, String Operation)
	{
		// Any edit to the filter slots goes to the grid, so that a handler with the new filter can
		// be built.
		storageChanged();
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		// The faced inventory may have come or gone.
		storageChanged();
	}

	void storageChanged()
	{
		IGridInterface gi = getGrid();
		if ( gi != null )
		{
			gi.resetWaitingQueue();
			gi.onInventoryChange();
		}
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int p)
	{
		priority = p;
	}

	@Override
	public void actionHandler(EntityPlayerMP player, int action, DataInputStream stream)
	{
		try
		{
			if ( action == ACTION_SET_PRIORITY )
			{
				setPriority( stream.readInt() );
				markForUpdate();
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public int getPowerDrainPerTick()
	{
		return 1;
	}

	@Override
	public void setColor(int offset)
	{
		color = offset;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return 17;
	}

	/**
	 * One slab across the facing side, offset inwards from the block face.
	 */
	void renderPlate(Block block, RenderBlocks renderer, float offset, float width, int x, int y, int z)
	{
		renderer.overrideBlockTexture = 14;

		// The centre moves from the block centre toward the facing face; facing east with offset
		// 0.038, cx = 0.5 + 0.462 = 0.962 while cy and cz stay 0.5.
		float cx = 0.5f + orientation.offsetX * (0.5f - offset);
		float cy = 0.5f + orientation.offsetY * (0.5f - offset);
		float cz = 0.5f + orientation.offsetZ * (0.5f - offset);

		// Only the axis of orientation is thin: facing east with width 0.4, the slab spans x 0.924
		// to 1.0 and y, z 0.1 to 0.9.
		float tx = orientation.offsetX != 0 ? 0.038f : width;
		float ty = orientation.offsetY != 0 ? 0.038f : width;
		float tz = orientation.offsetZ != 0 ? 0.038f : width;

		renderer.setRenderBounds( cx - tx, cy - ty, cz - tz, cx + tx, cy + ty, cz + tz );
		renderer.renderStandardBlock( block, x, y, z );

		// Reset so the cable parts and the base class draw with their own textures.
		renderer.overrideBlockTexture = -1;
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		renderer.renderAllFaces = true;

		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColorTexturesLit[color], true, 0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, false, 0.06 );

		// A wide plate against the inventory and a narrower one behind it.
		renderPlate( block, renderer, 0.038f, 0.4f, x, y, z );
		// With offset 0.114 this slab spans x 0.848 to 0.924 when facing east, touching the first
		// plate from behind.
		renderPlate( block, renderer, 0.114f, 0.3f, x, y, z );

		renderer.renderAllFaces = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt)
	{
		super.readFromNBT( nbt );
		color = nbt.getByte( "co" );
		orientation = ForgeDirection.getOrientation( nbt.getByte( "ori" ) );
		priority = nbt.getInteger( "priority" );
		// A missing key reads as 0, so old or fresh data gets the default priority of 1; any value
		// below 1 is raised to it.
		if ( priority < 1 )
			priority = 1;
		upgrades.readFromNBT( nbt.getCompoundTag( "upgrades" ) );
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt)
	{
		super.writeToNBT( nbt );
		nbt.setByte( "co", (byte) color );
		nbt.setByte( "ori", (byte) orientation.ordinal() );
		nbt.setInteger( "priority", priority );
		NBTTagCompound c = new NBTTagCompound();
		upgrades.writeToNBT( c );
		nbt.setCompoundTag( "upgrades", c );
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// The order must match handleTilePacket: base fields first, then the orientation byte,
			// the colour byte and the priority int.
			super.configureTilePacket( data );
			data.writeByte( (byte) orientation.ordinal() );
			data.writeByte( (byte) color );
			data.writeInt( priority );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			super.handleTilePacket( stream );
			orientation = ForgeDirection.getOrientation( stream.readByte() );
			color = stream.readByte();
			priority = stream.readInt();
		}
		catch (IOException e)
		{
			return;
		}
		markForUpdate();
	}
}
