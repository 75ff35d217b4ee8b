/*
 * A one-cell ME storage block with a one-slot input buffer. Items reach the buffer through the
 * IInventory setters or through addItem. updateEntity pushes them into the cell's handler, through
 * the grid's signalInput when the tile has a grid and straight into the cell when it has none, and
 * keeps any leftover in the buffer. With no cell, buffered items are spawned in the world.
 * Priority, rotation and the has-cell flag are sent to clients in packets, and the cell, buffer,
 * rotation, priority and stored power are kept in NBT.
 */
package appeng.me.tile;

import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.AppEngCellRegistry;
import appeng.me.basetiles.TilePoweredBase;
import appeng.util.Platform;

import buildcraft.api.inventory.ISpecialInventory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.Block;
import unnamed.EntityLiving;
import unnamed.EntityPlayer;
import unnamed.EntityPlayerMP;
import unnamed.IBlockAccess;
import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.MathHelper;
import unnamed.NBTTagCompound;
import unnamed.RenderBlocks;
import unnamed.World;

public class TileChest extends TilePoweredBase implements ICellContainer, IPriorityTile, IInventory, ICellProvider, ISpecialInventory, IAppEngNetworkTile , IGridMachine
{

	public AppEngInternalInventory cellinv;
	public AppEngInternalInventory buffer;

	public boolean hasCell;
	public int rotation = 0;

	/**
	 * Raised to at least 1 on load, but setPriority takes any value as given.
	 */
	int priority = 1;

	/**
	 * A new handler over the cell on each call, at the chest's priority, as the drive's: a kept one
	 * would go stale when the screen or the buffer stores into the cell.
	 */
	@Override
	public IMEInventoryHandler getCellArray()
	{
		ItemStack stack = cellinv.getStackInSlot( 0 );
		if ( stack != null && AppEngCellRegistry.isCell( stack ) )
		{
			IMEInventoryHandler inv = AppEngCellRegistry.getCellHandler( stack );
			inv.setUpdateTarget( this );
			inv.setPriority( priority );

			return inv;
		}

		return null;
	}

	@Override
	public void InvChanged(AppEngInternalInventory inv, String Operation)
	{
		// Only a change to the cell slot resets the queue; buffer changes do not.
		if ( inv == cellinv )
			resetCache();
	}

	@Override
	public boolean isPowered()
	{
		// Power is checked in order: the config switch, then the base class's powered state, then
		// any stored energy above zero.
		if ( !AppEngConfiguration.requirePower )
			return true;

		if ( super.isPowered() )
			return true;

		return storedPower > 0.0f;
	}

	@Override
	public void actionHandler(EntityPlayerMP player, int action, DataInputStream stream)
	{
		try
		{
			// Any other action is ignored, and a failed read leaves the priority unchanged.
			if ( action == ACTION_SET_PRIORITY )
			{
				setPriority(stream.readInt());
				markForUpdate();
			}
		} catch (IOException e)
		{
		}
	}

	public TileChest()
	{
		cellinv = new AppEngInternalInventory(this, 1);
		buffer = new AppEngInternalInventory(this, 1);
	}

	@Override
	public boolean getDrops(World world, int x, int y, int z, List drops)
	{
		IInventory inv = buffer;
		for (int l = 0; l < inv.getSizeInventory(); l++)
		{
			ItemStack stack = inv.getStackInSlot(l);

			if (stack != null)
			{
				drops.add(stack);
				// Each slot is cleared once its stack is added, so the tile no longer holds what
				// it dropped.
				inv.setInventorySlotContents(l, null);
			}
		}

		inv = cellinv;
		for (int l = 0; l < inv.getSizeInventory(); l++)
		{
			ItemStack stack = inv.getStackInSlot(l);

			if (stack != null)
			{
				drops.add(stack);
				inv.setInventorySlotContents(l, null);
			}
		}

		return true;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// Inset 0.02 on four sides and at the top, flush at the bottom.
		renderer.setRenderBounds( 0.02, 0.0, 0.02, 0.98, 0.98, 0.98 );
		renderer.renderStandardBlock( block, x, y, z);
		
		return true;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public int getSizeInventory()
	{
		// Only the buffer slot is exposed; the cell slot cannot be reached through IInventory.
		return 1;
	}

	@Override
	public int getPowerDrainPerTick()
	{
		if ( cellinv.getStackInSlot( 0 ) != null )
			return 1;
		return 0;
	}

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		if ( cellinv.getStackInSlot( 0 ) != null )
		{
			IGridInterface gi = getGrid();
			IMEInventory mei = provideCell();

			if ( mei != null )
			{
				// With no grid, the tile spends its own stored energy each tick that a cell is
				// present.
				if ( gi == null )
					useMEEnergy( 1.0f, "chestPower" );
				
				ItemStack input = buffer.getStackInSlot( 0 );
				if ( input != null )
				{
					
					if ( gi != null )
					{
						ItemStack output = null;
						// The leftover replaces the buffer, so null means all of it was stored.
						buffer.setInventorySlotContents(0, output = gi.signalInput( mei, input ) );

						// The grid is told only when something was taken, e.g. input 64 with
						// leftover 40 notifies, while leftover 64 does not.
						if ( output == null )
							gi.onInventoryChange();
						else if ( input.stackSize != output.stackSize )
							gi.onInventoryChange();
						
					} 
					else
					{
						buffer.setInventorySlotContents( 0, mei.addItems( input ) );
					}
					
					worldObj.notifyBlocksOfNeighborChange( xCoord, yCoord, zCoord, worldObj.getBlockId( xCoord, yCoord, zCoord ));
				}
			}
		} else if ( buffer.getStackInSlot( 0 ) != null )
		{
			// no cell to store into, so the buffered items are dropped
			List out = new ArrayList();
			out.add( buffer.getStackInSlot( 0 ) );
			buffer.setInventorySlotContents(0, null);
			
			Platform.spawnDrops( worldObj, xCoord, yCoord, zCoord, out);
		}
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
		return buffer.getStackInSlot(slot);
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		// Unlike getCellArray, no priority or update target is set on this handler.
		return AppEngCellRegistry.getCellHandler( cellinv.getStackInSlot( 0 ) );
	}

	void resetCache()
	{
		// The cell changed: the grid's waiting queue is reset so queued inputs are retried against
		// the new cell.
		if ( getGrid() != null )
			getGrid().resetWaitingQueue();
	}

	@Override
	public ItemStack decrStackSize(int slot, int amount)
	{
		return buffer.decrStackSize( slot, amount );
	}

	@Override
	public ItemStack getStackInSlotOnClosing(int slot)
	{
		return null;
	}

	@Override
	public void setInventorySlotContents(int slot, ItemStack stack)
	{
		buffer.setInventorySlotContents( slot, stack );
	}

	public String getInvName()
	{
		return "ME Chest";
	}

	@Override
	public int getInventoryStackLimit()
	{
		return 64;
	}

	@Override
	public void onInventoryChanged()
	{
		super.onInventoryChanged();
		// Runs an update at once, so new buffer contents are pushed without waiting for the next
		// tick.
		updateEntity();
	}

	@Override
	public boolean isUseableByPlayer(EntityPlayer player)
	{
		return true;
	}

	public void openChest()
	{
	}

	public void closeChest()
	{
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return 0;

		if ( side == 1 )
			return hasCell ? 4 : 3;

		// Each rotation marks one side with index 1 and the rest with 2, e.g. rotation 0 marks
		// side 3, since (3-2)%4 is 1, and rotation 2 marks side 2.
		if ( rotation == 0 )
			return (side - 2) % 4 == 1 ? 1 : 2;

		if ( rotation == 1 )
			return (side - 2) % 4 == 2 ? 1 : 2;

		if ( rotation == 2 )
			return (side - 2) % 4 == 0 ? 1 : 2;

		if ( rotation == 3 )
			return (side - 2) % 4 == 3 ? 1 : 2;

		return 2;
	}

	@Override
	public void placedBy(EntityLiving entityliving)
	{
		// Yaw maps to a quarter turn, e.g. yaw 0 gives floor(2.5)=2, yaw 90 gives 3 and yaw 180
		// gives 4&3=0.
		rotation = MathHelper
				.floor_double((double) (entityliving.rotationYaw * 4F / 360F) + 2.5D) & 3;
	}

	@Override
	public void readFromNBT(NBTTagCompound tagCompound)
	{
		super.readFromNBT(tagCompound);
		ItemStack cell = ItemStack.loadItemStackFromNBT(tagCompound.getCompoundTag("cell"));
		cellinv.setInventorySlotContents(0, cell);

		buffer.readFromNBT(tagCompound.getCompoundTag("buffer"));
		rotation = (int) tagCompound.getByte("rotation");

		hasCell = cellinv.getStackInSlot(0) != null;
		priority = tagCompound.getInteger( "priority" );
		
		// Priorities below 1 from saved data become 1.
		if ( priority < 1 )
			priority = 1;
		
		// Stored power is saved as an int, so any fraction is lost over a save and load.
		storedPower = tagCompound.getInteger( "storedPower" );
		
        if ( AppEng.BCProxy != null )
        	AppEng.BCProxy.getPowerFramework().loadPowerProvider(this, tagCompound);
        
	}

	@Override
	public void writeToNBT(NBTTagCompound tagCompound)
	{
		super.writeToNBT(tagCompound);

		NBTTagCompound tag = new NBTTagCompound();
		if (cellinv.getStackInSlot( 0 ) != null)
			cellinv.getStackInSlot( 0 ).writeToNBT(tag);

		// The "cell" tag is written even with no cell, left empty in that case.
		tagCompound.setCompoundTag("cell", tag);

		NBTTagCompound blockBuffer = new NBTTagCompound();
		buffer.writeToNBT(blockBuffer);
		tagCompound.setCompoundTag("buffer", blockBuffer);

		tagCompound.setByte("rotation", (byte) rotation);
		tagCompound.setInteger( "priority", priority );

		tagCompound.setInteger("storedPower", (int) storedPower );
		
        if ( AppEng.BCProxy != null )
        	AppEng.BCProxy.getPowerFramework().savePowerProvider(this, tagCompound);
        
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// Read in the same order configureTilePacket writes it: priority, rotation, then the
			// has-cell flag.
			priority = stream.readInt();
			rotation = stream.readInt();
			hasCell = stream.readBoolean();
		} catch (IOException e)
		{
			return;
		}

		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			data.writeInt(priority);
			data.writeInt(rotation);
			// The flag comes from the cell slot at send time, not from the hasCell field.
			data.writeBoolean(cellinv.getStackInSlot(0) != null);
		} catch (IOException e)
		{
			return;
		}
	}

	@Override
	public int addItem(ItemStack stack, boolean doAdd, ForgeDirection from)
	{
		// Nothing is accepted without a cell.
		if ( null == cellinv.getStackInSlot( 0 ) )
			return 0;

		ItemStack notUsed = null;

		IGridInterface gi = getGrid();
		IMEInventory mei = provideCell();

		if ( mei != null )
		{
			// Any buffered stack is flushed first so it goes in ahead of the new one.
			if ( buffer.getStackInSlot( 0 ) != null )
			{
				if ( gi != null )
					buffer.setInventorySlotContents( 0, gi.signalInput( mei, buffer.getStackInSlot( 0 ) ) );
				else
					buffer.setInventorySlotContents( 0, mei.addItems( buffer.getStackInSlot( 0 ) ) );
			}

			if ( doAdd )
			{

				if ( gi != null )
					notUsed = gi.signalInput( mei, stack );
				else
					notUsed = mei.addItems( stack );

				// Returns the count taken, e.g. 64 offered with 10 left over returns 54.
				if ( notUsed == null )
					return stack.stackSize;
				else
					return stack.stackSize - notUsed.stackSize;
			} else // simulate
			{
				// A simulation only asks the cell what would fit; nothing is stored, though the
				// grid is still notified when something would be accepted.
				notUsed = mei.calculateItemAddition(stack);
				if (notUsed == null) 
				{
					if (gi != null)
						gi.onInventoryChange();
					return stack.stackSize;

				} 
				else 
				{
					if( stack.stackSize-notUsed.stackSize > 0 )
						if ( gi != null )
							gi.onInventoryChange();

					return stack.stackSize - notUsed.stackSize;
				}
			}
		}
		return 0;
	}

	@Override
	public ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount)
	{
		// Items are never pulled out through this interface.
		return new ItemStack[] {};
	}

	@Override
	public int usePowerForAddition(int items)
	{
		// The grid pays first and stored energy covers the rest, e.g. 10 items with 4 paid by the
		// grid leaves 6 to charge against the store.
		int itemsCanAdd = 0;
		if ( getGrid() != null )
			itemsCanAdd += getGrid().usePowerForAddition(items);

		if ( itemsCanAdd < items )
		{
			items -= itemsCanAdd;

			if ( storedPower > items * AppEngConfiguration.powerUsageMultiplier )
				itemsCanAdd += useMEEnergy( items, "adding items to chest" ) ? items : 0;
			else
			{
				// When the store is short, only whole items are paid for, e.g. 7.6 stored allows 7
				// items with multiplier 1.
				int useablepower = (int) Math.floor( storedPower / AppEngConfiguration.powerUsageMultiplier );
				itemsCanAdd += useMEEnergy( useablepower, "adding items to chest" ) ? useablepower : 0;
			}
		}

		return itemsCanAdd;
	}

	@Override
	protected int getMaxStoredPower()
	{
		// Cap on the tile's own energy store.
		return 320;
	}

	@Override
	public ItemStack signalInput( IMEInventory ime, ItemStack toAdd )
	{
		// The same route updateEntity uses: through the grid when present, otherwise straight into
		// the given inventory.
		IGridInterface gi = getGrid();
		if ( gi != null )
			return gi.signalInput( ime, toAdd );

		return ime.addItems( toAdd );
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
}
