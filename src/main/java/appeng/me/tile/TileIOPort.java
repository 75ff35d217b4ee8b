/*
 * Runs a machine that, while attached to a grid, takes the first storage cell from input slots 0-5
 * and either fills it from the network or empties it into the network, moving at most 768 items
 * per tick. Once a tick moves nothing and the cell's state matches the chosen fullness target, the
 * cell goes to the first free output slot among 6-11. Three settings are shared by updateEntity,
 * NBT saving and the IConfigureableTile methods, which address them as FullnessMode, OperationMode
 * and RedstoneMode: the fullness target, the transfer direction and redstone gating. Each transfer
 * attempt costs 5 grid energy and each cell move costs 1.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.AppEngCellRegistry;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.IConfigEnum;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;

public class TileIOPort extends TileMEWInventory implements IConfigureableTile, IGridMachine, IInventory, ISidedInventory
{

	static enum RedstoneMode implements IConfigEnum {
		Ignore,
		WhenOff,
		WhenOn;
		@Override public IConfigEnum[] getValues() { return values(); }
	}
	
	/**
	 * Serves both as the player's target and as the state measured each tick: Full means no free
	 * bytes, Empty means no used bytes, Half anything in between.
	 */
	static enum FullnessMode implements IConfigEnum {
		Empty,
		Half,
		Full;
		@Override public IConfigEnum[] getValues() { return values(); }
	}
	
	static enum OperationMode implements IConfigEnum {
		Fill,
		Empty;
		@Override public IConfigEnum[] getValues() { return values(); }
	}
	
	FullnessMode fullMode = FullnessMode.Empty;
	OperationMode opMode = OperationMode.Empty;
	RedstoneMode rsMode = RedstoneMode.Ignore;

	public TileIOPort()
	{
		super( 12 );
	}

	// slots 0-5 hold the cells to process, slots 6-11 receive the finished ones
	public int getNextCell()
	{
		// Returns the first input slot holding something the registry recognises as a cell, or -1;
		// non-cell items are passed over and stay where they are.
		for (int x = 0; x < 6; x++)
			if ( AppEngCellRegistry.isCell(getStackInSlot( x )) )
				return x;

		return -1;
	}

	public void moveToOutput(int slot)
	{
		// Places the cell in the lowest empty output slot; if all six are occupied nothing
		// happens, and the cell stays in its input slot to be tried again on a later tick.
		for (int x = 0; x < 6; x++)
		{
			if ( getStackInSlot( x + 6 ) == null )
			{
				setInventorySlotContents( x + 6, getStackInSlot( slot ) );
				setInventorySlotContents( slot, null );
				return;
			}
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt)
	{
		super.writeToNBT( nbt );
		nbt.setString("op", opMode.toString());
		nbt.setString("full", fullMode.toString());
		nbt.setString("rs", rsMode.toString());
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt)
	{
		super.readFromNBT( nbt );
		// A stored name that matches no constant makes valueOf throw. Operation and fullness fall
		// back together, while the redstone mode has its own try, so a save without it keeps the
		// other two.
		try
		{
			opMode = OperationMode.valueOf(nbt.getString("op"));
			fullMode = FullnessMode.valueOf(nbt.getString("full"));
		}catch (Exception e)
		{
			opMode = OperationMode.Empty;
			fullMode = FullnessMode.Empty;
		}
		try
		{
			rsMode = RedstoneMode.valueOf(nbt.getString("rs"));
		}catch (Exception e)
		{
			rsMode = RedstoneMode.Ignore;
		}
	}

	int delay = 0;

	@Override
	public void updateEntity()
	{
		super.updateEntity();
		// The counter is never reset, so only the first six updates are skipped; from then on the
		// work runs every tick.
		if ( delay++ < 6 )
			return;

		// WhenOff pauses while powered and WhenOn pauses while unpowered; Ignore never pauses.
		if ( rsMode == RedstoneMode.WhenOff && getRedstoneState() )
			return;
		if ( rsMode == RedstoneMode.WhenOn && getRedstoneState() == false )
			return;

		IGridInterface gi = getGrid();
		if ( gi != null )
		{
			int slot = getNextCell();
			if ( slot >= 0 )
			{
				IMEInventoryHandler cell = AppEngCellRegistry.getCellHandler( getStackInSlot(slot) );

				FullnessMode presentState = null;

				// Free bytes are checked first, so a cell with neither free nor used bytes counts
				// as Full.
				if ( cell.freeBytes() == 0 )
					presentState = FullnessMode.Full;
				else if ( cell.usedBytes() == 0 )
					presentState = FullnessMode.Empty;
				else
					presentState = FullnessMode.Half;
				
				// Set when items moved or energy ran short in this tick; either case keeps the
				// cell in its input slot.
				boolean didSomething = false;
				// Item budget shared by every pass of the transfer loop in this tick.
				int remainingPerRound = 768;

				if ( opMode == OperationMode.Fill && presentState != FullnessMode.Full )
				{

					IMEInventory network = getGrid().getCellArray();
					List whatToTry;

					// A preformatted cell tries only its configured items; any other cell tries
					// every item type the network offers.
					if ( cell.isPreformatted() )
						whatToTry = cell.getPreformattedItems();
					else
						whatToTry = network.getAvailableItems( new ArrayList() );

					boolean again = false;
					// Repeats passes while some item moved and budget remains. Example: a first
					// extraction returning 500 items drops the budget to 268, so the next request
					// asks for at most 268.
					do
					{
						again = false;

						for (Object x : whatToTry)
						{
							ItemStack is = (ItemStack) x;
							long freeSpace = cell.getAvailableSpaceByItem( is, 1 );

							if ( freeSpace > 0 )
							{
								// When energy runs short the attempt is skipped but still counts
								// as activity, so the cell is not sent to output merely because
								// power was missing.
								if ( gi.useMEEnergy( 5, "io port" ) )
								{
									// The request size is written into the listed stack itself,
									// and extraction returns what the network actually gave.
									is.stackSize = remainingPerRound;
									is = network.extractItems( is );
									if ( is != null )
									{
										remainingPerRound -= is.stackSize;
										is = cell.addItems( is );
										// Whatever the cell refused goes back to the network, so
										// extracted items are not lost.
										if ( is != null )
											network.addItems( is );
										again = true;
										didSomething = true;
									}
								}
								else
									didSomething = true;

							}
						}
					} while ( again && remainingPerRound > 0 );

				}
				else if ( opMode == OperationMode.Empty && presentState != FullnessMode.Empty )
				{
					IMEInventory network = getGrid().getCellArray();
					// Emptying tries every item type the cell holds and checks the network's space
					// for each one.
					List whatToTry = cell.getAvailableItems( new ArrayList() );

					boolean again = false;
					do
					{
						again = false;

						for (Object x : whatToTry)
						{
							ItemStack is = (ItemStack) x;
							long freeSpace = network.getAvailableSpaceByItem( is, 1 );
							if ( freeSpace > 0 )
							{
								if ( gi.useMEEnergy( 5, "io port" ) )
								{
									is.stackSize = remainingPerRound;
									is = cell.extractItems( is );
									if ( is != null )
									{
										remainingPerRound -= is.stackSize;
										is = network.addItems( is );
										// Items the network refused are put back into the cell.
										if ( is != null )
											cell.addItems( is );
										again = true;
										didSomething = true;
									}
								}
								else
									didSomething = true;
							}
						}
					} while ( again && remainingPerRound > 0 );
				}

				// A cell is finished when its state equals the target; a Half target also accepts
				// overshooting in the operation's direction. Example: Fill with target Half on a
				// Full cell counts as finished.
				boolean validToContinue = (fullMode == presentState);
				
				if ( opMode == OperationMode.Fill && fullMode == FullnessMode.Half && presentState == FullnessMode.Full )
					validToContinue = true;
				
				if ( opMode == OperationMode.Empty && fullMode == FullnessMode.Half && presentState == FullnessMode.Empty )
					validToContinue = true;
				
				// Only a tick with no movement can release a cell, so it leaves only after nothing
				// more transfers; the move costs 1 energy and is skipped if that fails.
				if ( !didSomething && validToContinue )
				{
					if ( gi.useMEEnergy( 1, "io port" ) )
						moveToOutput( slot );
				}
			}
		}
	}

	@Override
	public int getBlockTextureFromSide(int direction)
	{
		if ( direction == 0 )
			return 0;

		if ( direction == 1 )
			return 53;

		return 52;
	}

	@Override
	public int getPowerDrainPerTick()
	{
		return 1;
	}

	@Override
	public String getInvName()
	{
		return "IO Port";
	}

	@Override
	public int getStartInventorySide(ForgeDirection side)
	{
		// Top and bottom expose input slots 0-5; every other side exposes output slots 6-11, six
		// slots each.
		if (side == ForgeDirection.UP || side == ForgeDirection.DOWN)
			return 0;

		return 6;
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side)
	{
		if (side == ForgeDirection.UP || side == ForgeDirection.DOWN)
			return 6;

		return 6;
	}

	@Override
	public List getConfigurations()
	{
		List l = new ArrayList();
		l.add( "FullnessMode" );
		l.add( "OperationMode" );
		l.add( "RedstoneMode" );
		return l;
	}

	@Override
	public String nextConfiguration(String name)
	{
		// Advances the named setting with Platform.nextEnum, stores the result and returns its
		// name; an unknown setting name throws.
		if ( name.equals( "FullnessMode" ) )
			return (fullMode = (FullnessMode) Platform.nextEnum( fullMode )).toString();
		if ( name.equals( "OperationMode" ) )
			return (opMode = (OperationMode) Platform.nextEnum( opMode )).toString();
		if ( name.equals( "RedstoneMode" ) )
			return (rsMode = (RedstoneMode) Platform.nextEnum( rsMode )).toString();
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String setConfiguration(String name, String value)
	{
		// Replaces the named setting, notifies neighbours and returns the previous name; valueOf
		// throws for a value that names no constant.
		if ( name.equals( "FullnessMode" ) )
		{
			String old = fullMode.toString();
			fullMode = FullnessMode.valueOf(value);
			notifyNeightbors();
			return old;
		}
		if ( name.equals( "OperationMode" ) )
		{
			String old = opMode.toString();
			this.opMode = OperationMode.valueOf(value);
			notifyNeightbors();
			return old;
		}
		if ( name.equals( "RedstoneMode" ) )
		{
			String old = rsMode.toString();
			this.rsMode = RedstoneMode.valueOf(value);
			notifyNeightbors();
			return old;
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String getConfiguration(String name)
	{
		if ( name.equals( "FullnessMode" ) )
			return fullMode.toString();
		if ( name.equals( "OperationMode" ) )
			return opMode.toString();
		if ( name.equals( "RedstoneMode" ) )
			return rsMode.toString();
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getConfiguationOptions(String name)
	{
		// Lists a setting's constant names; a setting name matching none leaves list null and
		// throws.
		Enum[] list = null;
		if ( name.equals( "FullnessMode" ) )
			list = FullnessMode.values();
		if ( name.equals( "OperationMode" ) )
			list = OperationMode.values();
		if ( name.equals( "RedstoneMode" ) )
			list = RedstoneMode.values();

		if ( list != null )
		{
			List out = new ArrayList();
			for (Enum x : list)
				out.add(x.toString());
			return out;
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}
}
