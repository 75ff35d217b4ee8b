package appeng.tech1.tile;

import appeng.api.IAppEngGrinderRecipe;
import appeng.api.IGrinderRecipeManager;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTile;
import appeng.common.IAppEngNetworkTile;
import appeng.tech1.block.BlockGrinder;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.World;

/**
 * Hand-cranked grinder: an input slot and an output slot. Each turn of the crank is one unit of
 * the input's grinder recipe cost; when the turns reach the cost, the recipe's input amount is
 * taken and its output added.
 */
public class TileGrinder extends AppEngTile implements IAppEngNetworkTile
{

	public static final int SLOT_INPUT = 0;
	public static final int SLOT_OUTPUT = 1;

	public AppEngInternalInventory inv;

	/**
	 * Turns given to the item in the input slot, and the turns its recipe needs (0 without a
	 * recipe). Both are sent to clients for the screen.
	 */
	public int turns = 0;
	public int requiredTurns = 0;

	/**
	 * The item type the turns belong to; another type in the input slot starts again from zero.
	 */
	private ItemStack workItem;

	public TileGrinder()
	{
		inv = new AppEngInternalInventory( this, 2 );
	}

	private static IAppEngGrinderRecipe recipeFor(ItemStack is)
	{
		IGrinderRecipeManager recipes = AppEng.getGrinderRecipeManage();
		// An empty slot and a missing recipe manager both mean no recipe.
		if ( is == null || recipes == null )
			return null;
		return recipes.getRecipeForInput( is );
	}

	/**
	 * Only items with a grinder recipe go into the input slot.
	 */
	public static boolean hasRecipe(ItemStack is)
	{
		return recipeFor( is ) != null;
	}

	/**
	 * How many input items one grind takes; the wheat recipe, for example, takes two.
	 */
	private static int inputAmount(IAppEngGrinderRecipe r)
	{
		// A recipe input of size 0 still takes one item per grind.
		return Math.max( 1, r.getInput().stackSize );
	}

	private boolean outputFits(ItemStack product)
	{
		ItemStack out = inv.getStackInSlot( SLOT_OUTPUT );
		if ( out == null )
			return true;

		// Worked: 60 in the output, a product of 8 and a limit of 64 make 68, so it does not fit.
		int limit = Math.min( out.getMaxStackSize(), inv.getInventoryStackLimit() );
		// A different item in the output slot never fits.
		return Platform.isSameItem( out, product ) && out.stackSize + product.stackSize <= limit;
	}

	/**
	 * One turn of the crank. Returns false, and does nothing, when the input has no recipe, is
	 * short of the recipe's amount, or the product does not fit in the output slot.
	 */
	public boolean turnCrank()
	{
		ItemStack input = inv.getStackInSlot( SLOT_INPUT );
		IAppEngGrinderRecipe r = recipeFor( input );
		// Every check comes before any state change, so a refused turn leaves turns and
		// requiredTurns as they were.
		if ( r == null || input.stackSize < inputAmount( r ) || !outputFits( r.getOutput() ) )
			return false;

		if ( !Platform.isSameItemType( input, workItem ) )
		{
			workItem = input.copy();
			turns = 0;
		}

		// Read again on every turn, so the recipe's current cost always applies.
		requiredTurns = r.getEnergyCost();
		turns++;

		// With >=, a cost of 0 or 1 grinds on the first turn, and a count already past the cost
		// grinds at once.
		if ( turns >= requiredTurns )
		{
			turns = 0;
			// outputFits was checked above, so the product added below stays within the output
			// limit.
			inv.decrStackSize( SLOT_INPUT, inputAmount( r ) );

			ItemStack out = inv.getStackInSlot( SLOT_OUTPUT );
			ItemStack product = r.getOutput().copy();
			if ( out != null )
				product.stackSize += out.stackSize;
			inv.setInventorySlotContents( SLOT_OUTPUT, product );
		}

		markForUpdate();
		return true;
	}

	@Override
	public void InvChanged(AppEngInternalInventory changed, String operation)
	{
		// Taking out or swapping the input loses the turns given to it.
		ItemStack input = inv.getStackInSlot( SLOT_INPUT );
		// Only a change of item type resets; adding more of the same item keeps the turns.
		if ( !Platform.isSameItemType( input, workItem ) )
		{
			workItem = input == null ? null : input.copy();
			turns = 0;
			IAppEngGrinderRecipe r = recipeFor( input );
			requiredTurns = r == null ? 0 : r.getEnergyCost();

			// Skipped while the tile has no world yet.
			if ( worldObj != null )
				markForUpdate();
		}
	}

	@Override
	public boolean getDrops(World world, int x, int y, int z, List drops)
	{
		for (int slot = 0; slot < inv.getSizeInventory(); slot++)
			if ( inv.getStackInSlot( slot ) != null )
				drops.add( inv.getStackInSlot( slot ) );
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return BlockGrinder.textureForSide( side );
	}

	@Override
	public void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT( tag );
		inv.readFromNBT( tag.getCompoundTag( "inv" ) );

		// Read after the inventory, whose change would reset them.
		ItemStack input = inv.getStackInSlot( SLOT_INPUT );
		workItem = input == null ? null : input.copy();
		IAppEngGrinderRecipe r = recipeFor( input );
		requiredTurns = r == null ? 0 : r.getEnergyCost();
		// A saved turn count is kept only while the input still has a recipe.
		turns = r == null ? 0 : tag.getInteger( "turns" );
	}

	@Override
	public void writeToNBT(NBTTagCompound tag)
	{
		super.writeToNBT( tag );

		NBTTagCompound items = new NBTTagCompound();
		inv.writeToNBT( items );
		tag.setCompoundTag( "inv", items );
		// requiredTurns and workItem are not saved; readFromNBT derives them from the input slot.
		tag.setInteger( "turns", turns );
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// Same order that handleTilePacket reads: turns, then required turns.
			data.writeInt( turns );
			data.writeInt( requiredTurns );
		}
		catch (IOException e)
		{
			return;
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// Field order must match configureTilePacket: turns, then required turns.
			turns = stream.readInt();
			requiredTurns = stream.readInt();
		}
		catch (IOException e)
		{
			return;
		}
	}

}
