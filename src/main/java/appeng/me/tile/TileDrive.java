package appeng.me.tile;

import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.IAppEngNetworkTile;
import appeng.me.AppEngCellRegistry;
import appeng.me.MEInventoryArray;
import appeng.me.basetiles.TileMEWInventory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.EntityLiving;
import unnamed.EntityPlayerMP;
import unnamed.ItemStack;
import unnamed.MathHelper;
import unnamed.NBTTagCompound;
import unnamed.World;

/**
 * ME Drive: the storage cells in its slots become storage of its network, at the drive's
 * priority. 54 slots with largeDrives, 27 otherwise.
 */
public class TileDrive extends TileMEWInventory implements ICellContainer, IPriorityTile, IGridMachine, IAppEngNetworkTile
{

	public static final int LARGE_SIZE = 54;
	public static final int SMALL_SIZE = 27;

	/**
	 * Starts at 1. readFromNBT raises anything below 1 back to 1, but setPriority takes any value.
	 */
	int priority = 1;

	public TileDrive()
	{
		// Built at the large size, then shrunk when largeDrives is off, so the config is read
		// once, when the drive is built.
		super( LARGE_SIZE );
		if ( !AppEngConfiguration.largeDrives )
			setInventorySize( SMALL_SIZE );
	}

	/**
	 * A new handler for each cell in the drive, at the drive's priority. Handlers are not kept,
	 * so none goes stale when a cell is swapped.
	 */
	public List getCells()
	{
		List cells = new ArrayList();
		for (int x = 0; x < getSizeInventory(); x++)
		{
			ItemStack is = getStackInSlot( x );
			// Empty slots and non-cells are skipped, and so is a cell the registry gives no
			// handler for.
			if ( is == null || !AppEngCellRegistry.isCell( is ) )
				continue;

			IMEInventoryHandler h = AppEngCellRegistry.getCellHandler( is );
			if ( h != null )
			{
				h.setPriority( priority );
				h.setUpdateTarget( this );
				cells.add( h );
			}
		}
		return cells;
	}

	@Override
	public IMEInventoryHandler getCellArray()
	{
		// A new array over new handlers on each call.
		return MEInventoryArray.getMEInventoryArray( getCells() );
	}

	@Override
	public int getPowerDrainPerTick()
	{
		// One per cell, as a chest with a cell.
		int cells = 0;
		for (int x = 0; x < getSizeInventory(); x++)
			if ( AppEngCellRegistry.isCell( getStackInSlot( x ) ) )
				cells++;
		// One per counted slot: a full large drive draws 54, a full small one 27.
		return cells;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		super.setInventorySlotContents( slot, stack );
		// Any insert, even of a non-cell, resets the waiting queue and rescans the network's
		// storage.
		cellsChanged();
	}

	@Override
	public ItemStack decrStackSize(int slot, int amount)
	{
		ItemStack out = super.decrStackSize( slot, amount );
		// Taking from a slot counts as a change too, whatever was taken.
		cellsChanged();
		return out;
	}

	/**
	 * A cell came or went, so the network's storage changed.
	 */
	void cellsChanged()
	{
		IGridInterface gi = getGrid();
		// A drive with no grid changes nothing here.
		if ( gi != null )
		{
			gi.resetWaitingQueue();
			gi.onInventoryChange();
		}
	}

	public String getInvName()
	{
		return "ME Drive";
	}

	@Override
	public int getInventoryStackLimit()
	{
		// One item per slot, so each cell sits in its own slot.
		return 1;
	}

	@Override
	public boolean getDrops(World world, int x, int y, int z, List drops)
	{
		// The block drops the cells from the inventory; they keep their items.
		return false;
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
				// Stored as sent; only loading from NBT lifts values below 1.
				setPriority( stream.readInt() );
				markForUpdate();
			}
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void placedBy(EntityLiving entityliving)
	{
		// Faces the player, as the chest.
		rotation = MathHelper.floor_double( (double) (entityliving.rotationYaw * 4F / 360F) + 2.5D ) & 3;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Bottom 0, top 6; the front (7) turns with rotation as the chest's, the back (24) faces
		// away from it, the other sides are 5.
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 6;

		// Rotation 0, 1, 2, 3 gives front side 3, 4, 2, 5.
		int front = 3;
		if ( rotation == 1 )
			front = 4;
		else if ( rotation == 2 )
			front = 2;
		else if ( rotation == 3 )
			front = 5;

		if ( side == front )
			return 7;
		// front ^ 1 is the opposite side: 2 and 3 pair, as do 4 and 5, so front 4 has its back on
		// 5.
		if ( side == (front ^ 1) )
			return 24;
		return 5;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		// A missing tag reads as 0 and becomes 1.
		priority = tag.getInteger( "priority" );
		if ( priority < 1 )
			priority = 1;
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );
		tag.setInteger( "priority", priority );
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// Priority then rotation, the order handleTilePacket reads them in.
			data.writeInt( priority );
			data.writeInt( rotation );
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
			priority = stream.readInt();
			// If this read fails, priority has already been replaced, but no update is marked.
			rotation = stream.readInt();
		}
		catch (IOException e)
		{
			return;
		}
		markForUpdate();
	}
}
