package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngInternalInventory;
import appeng.me.AssemblerPatternInventory;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;
import unnamed.World;

/**
 * ME Interface. Its 8 slots are kept stocked from the network with what the export
 * configuration names, as many as the configured stack holds; anything else put into them
 * (a machine's output, say) goes into the network. The processing patterns it holds make
 * crafting push their ingredients through it into the machines it touches.
 */
public class TileInterface extends TileMEWInventory implements IPushable, IGridMachine
{

	public AppEngInternalInventory Crafting;
	public AppEngInternalInventory Exports;

	int delay = 0;

	public TileInterface()
	{
		super( 8 );
		// Nine pattern slots, and eight export settings matched to the eight slots by index.
		Crafting = new AppEngInternalInventory( this, 9 );
		Exports = new AppEngInternalInventory( this, 8 );
	}

	/**
	 * The encoded patterns held, each knowing this interface as its holder.
	 */
	public List getPatterns()
	{
		List out = new ArrayList();
		for (int x = 0; x < Crafting.getSizeInventory(); x++)
		{
			IAssemblerPattern p = AssemblerPatternInventory.getAssemblerPattern( Crafting.getStackInSlot( x ) );
			if ( p != null && p.isEncoded() )
			{
				((AssemblerPatternInventory) p).setHolder( this );
				out.add( p );
			}
		}
		return out;
	}

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		if ( Platform.isClient() )
			return;

		// Every sixth tick, as the buses.
		if ( delay-- <= 0 )
		{
			stockSlots();
			delay = 5;
		}
	}

	/**
	 * Returns what does not belong in a slot to the network and fills each configured slot up to
	 * its configured amount, as far as the network holds it and power allows.
	 */
	void stockSlots()
	{
		IGridInterface gi = getGrid();
		// Off the grid or without power, the slots keep what they hold.
		if ( gi == null || !isPowered() )
			return;

		IMEInventoryHandler cells = gi.getCellArray();
		if ( cells == null )
			return;

		boolean changed = false;
		for (int slot = 0; slot < getSizeInventory(); slot++)
		{
			ItemStack want = Exports.getStackInSlot( slot );
			ItemStack have = inv[slot];

			// A stack in an unconfigured slot, or unlike its setting, goes to the network whole;
			// what the network refuses stays in the slot.
			if ( have != null && (want == null || !Platform.isSameItem( have, want )) )
			{
				ItemStack rest = gi.signalInput( cells, have );
				// A change is counted when the network took any part of the stack.
				changed = changed || rest == null || rest.stackSize != have.stackSize;
				inv[slot] = rest;
				continue;
			}

			if ( want == null )
				continue;

			// The setting is capped at one full stack: 100 wanted of an item that stacks to 64
			// stocks 64.
			int target = Math.min( want.stackSize, want.getMaxStackSize() );
			int count = have == null ? 0 : have.stackSize;

			if ( count > target )
			{
				ItemStack surplus = have.copy();
				surplus.stackSize = count - target;
				ItemStack rest = gi.signalInput( cells, surplus );
				// Refused surplus stays in the slot: 40 held with a target of 16 offers 24; if 20
				// come back, 36 stay.
				have.stackSize = target + (rest == null ? 0 : rest.stackSize);
				changed = changed || have.stackSize != count;
			}
			else if ( count < target )
			{
				ItemStack req = want.copy();
				req.stackSize = target - count;
				ItemStack got = cells.extractItems( req );
				// Nothing of the type in the network leaves the slot as it is.
				if ( got == null )
					continue;

				// What power does not cover goes back.
				int allowed = gi.usePowerForAddition( got.stackSize );
				if ( allowed < got.stackSize )
				{
					ItemStack back = got.copy();
					back.stackSize = got.stackSize - allowed;
					cells.addItems( back );
					got.stackSize = allowed;
				}

				if ( got.stackSize > 0 )
				{
					// An empty slot takes the extracted stack itself.
					if ( have == null )
						inv[slot] = got;
					else
						have.stackSize += got.stackSize;
					changed = true;
				}
			}
		}

		// One onInventoryChanged for the whole pass, not one per slot.
		if ( changed )
			onInventoryChanged();
	}

	/**
	 * True when a touching machine (any inventory that is not part of a network) takes the whole
	 * stack.
	 */
	@Override
	public boolean canPushItem(ItemStack is)
	{
		if ( is == null )
			return false;

		for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
		{
			InventoryAdaptor ia = getMachine( d );
			// Each machine is tested alone, so a stack that only fits when split between two gives
			// false.
			if ( ia != null && ia.simulateAdd( is ) == null )
				return true;
		}
		return false;
	}

	/**
	 * Puts the stack into the touching machines in side order; returns what none took, or null.
	 */
	@Override
	public ItemStack pushItem(ItemStack is)
	{
		for (ForgeDirection d : ForgeDirection.VALID_DIRECTIONS)
		{
			// Stops as soon as everything has been placed; each side gets only what earlier sides
			// left.
			if ( is == null )
				return null;

			InventoryAdaptor ia = getMachine( d );
			if ( ia != null )
				is = ia.addItems( is );
		}
		return is;
	}

	InventoryAdaptor getMachine(ForgeDirection d)
	{
		if ( worldObj == null )
			return null;

		TileEntity te = worldObj.getBlockTileEntity( xCoord + d.offsetX, yCoord + d.offsetY, zCoord + d.offsetZ );
		// Network parts are skipped, so pushes go only into outside inventories.
		if ( te == null || te instanceof IGridTileEntity )
			return null;

		// The adaptor is for the machine's side that faces this interface.
		return InventoryAdaptor.getAdaptor( te, d.getOpposite() );
	}

	@Override
	public void InvChanged(AppEngInternalInventory changed, String Operation)
	{
		// Patterns changed, so the network's craftable items changed.
		if ( changed == Crafting )
		{
			IGridInterface gi = getGrid();
			if ( gi != null )
				gi.onInventoryChange();
		}
	}

	public String getInvName()
	{
		return "ME Interface";
	}

	@Override
	public int getPowerDrainPerTick()
	{
		return 1;
	}

	@Override
	public boolean getDrops(World world, int x, int y, int z, List drops)
	{
		// The patterns drop here, the slots with the block; the export configuration is not real.
		for (int l = 0; l < Crafting.getSizeInventory(); l++)
		{
			ItemStack stack = Crafting.getStackInSlot( l );
			if ( stack != null )
			{
				drops.add( stack );
				Crafting.setInventorySlotContents( l, null );
			}
		}
		return false;
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		// Patterns and exports are saved under separate keys, apart from the slots.
		Crafting.readFromNBT( tag.getCompoundTag( "patterns" ) );
		Exports.readFromNBT( tag.getCompoundTag( "exports" ) );
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );

		NBTTagCompound c = new NBTTagCompound();
		Crafting.writeToNBT( c );
		tag.setCompoundTag( "patterns", c );

		NBTTagCompound e = new NBTTagCompound();
		Exports.writeToNBT( e );
		tag.setCompoundTag( "exports", e );
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return TileTerminal.subBlockTexture( this, side );
	}
}
