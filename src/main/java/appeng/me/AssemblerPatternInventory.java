package appeng.me;

import appeng.api.Items;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.gui.NullContainer;
import appeng.me.tile.TileInterface;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.CraftingManager;
import unnamed.EntityPlayer;
import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.NBTTagCompound;
import unnamed.TileEntity;
import unnamed.World;

/**
 * The recipe an assembler pattern item holds in its NBT: the 3x3 grid under "#0" to "#8" (one
 * item each, absent for an empty slot) and the output under "out". A pattern without "out" is
 * not encoded. Twin of LocationPatternInventory.
 */
public class AssemblerPatternInventory implements IAssemblerPattern
{

	private final ItemStack[] matrix = new ItemStack[9];
	private ItemStack output;
	private TileEntity holder;

	private AssemblerPatternInventory(ItemStack p)
	{
		NBTTagCompound tag = p.getTagCompound();
		// Without "out" the grid is not read either. An unencoded pattern therefore has an empty
		// matrix and a null output.
		if ( tag == null || !tag.hasKey( "out" ) )
			return;

		for (int x = 0; x < 9; x++)
		{
			if ( tag.hasKey( "#" + x ) )
			{
				matrix[x] = ItemStack.loadItemStackFromNBT( tag.getCompoundTag( "#" + x ) );
				// Each ingredient counts as a single item, whatever count was stored.
				if ( matrix[x] != null )
					matrix[x].stackSize = 1;
			}
		}

		output = ItemStack.loadItemStackFromNBT( tag.getCompoundTag( "out" ) );
		// outCnt replaces the count stored with the item. A count below 1 from either source
		// becomes 1.
		if ( output != null && tag.hasKey( "outCnt" ) )
			output.stackSize = tag.getInteger( "outCnt" );
		if ( output != null && output.stackSize < 1 )
			output.stackSize = 1;
	}

	/**
	 * A blank or an encoded assembler pattern; the blank pattern material is not one.
	 */
	public static boolean isAssemblerPattern(ItemStack is)
	{
		if ( is == null )
			return false;
		// Either item may be null, and then no stack matches it.
		if ( Items.itemAssemblerPattern != null && is.isItemEqual( Items.itemAssemblerPattern ) )
			return true;
		return Items.itemEncodedAsemblerPattern != null && is.isItemEqual( Items.itemEncodedAsemblerPattern );
	}

	/**
	 * The pattern held by the stack, or null when the stack is no assembler pattern.
	 */
	public static IAssemblerPattern getAssemblerPattern(ItemStack is)
	{
		if ( !isAssemblerPattern( is ) )
			return null;
		// A blank pattern gives an unencoded inventory, not null.
		return new AssemblerPatternInventory( is );
	}

	/**
	 * A new encoded pattern holding the grid and its output; null when there is no output or the
	 * grid is empty.
	 */
	public static ItemStack encodePattern(ItemStack[] grid, ItemStack out)
	{
		if ( out == null || out.stackSize < 1 || Items.itemEncodedAsemblerPattern == null )
			return null;

		NBTTagCompound tag = new NBTTagCompound();
		boolean empty = true;
		// Grid slots keep their index, so the 3x3 layout survives. A grid of 4 fills "#0" to "#3",
		// and slots past 9 are ignored.
		for (int x = 0; x < 9 && x < grid.length; x++)
		{
			if ( grid[x] == null )
				continue;
			ItemStack one = grid[x].copy();
			one.stackSize = 1;
			tag.setCompoundTag( "#" + x, one.writeToNBT( new NBTTagCompound() ) );
			empty = false;
		}

		// An all-empty grid gives no pattern.
		if ( empty )
			return null;

		tag.setCompoundTag( "out", out.copy().writeToNBT( new NBTTagCompound() ) );
		// The count is written separately because the constructor takes outCnt over the count
		// inside the item tag.
		tag.setInteger( "outCnt", out.stackSize );

		ItemStack pattern = Items.itemEncodedAsemblerPattern.copy();
		// Each pattern stack is a single item, whatever the template's size.
		pattern.stackSize = 1;
		pattern.setTagCompound( tag );
		return pattern;
	}

	/**
	 * The tile that offers this pattern to the network: an assembler, or an interface for a
	 * processing pattern.
	 */
	public void setHolder(TileEntity te)
	{
		holder = te;
	}

	public TileEntity getHolder()
	{
		return holder;
	}

	@Override
	public boolean isEncoded()
	{
		return output != null;
	}

	/**
	 * True when the grid still gives the output through the registered recipes in the player's
	 * world.
	 */
	@Override
	public boolean isCraftable(EntityPlayer p)
	{
		if ( !isEncoded() )
			return false;

		// A null player means a null world is passed to the recipe lookup.
		World w = p == null ? null : p.worldObj;
		InventoryCrafting ic = getCraftingInv( w, null, null, null );
		if ( ic == null )
			return false;

		ItemStack result = CraftingManager.getInstance().findMatchingRecipe( ic, w );
		// Comparing with the stored output means a grid that now crafts something else is not
		// craftable.
		return result != null && Platform.isSameItem( result, output );
	}

	@Override
	public ItemStack[] getCraftingMatrix()
	{
		// These are copies, so callers may change them without touching the pattern.
		ItemStack[] out = new ItemStack[9];
		for (int x = 0; x < 9; x++)
			out[x] = matrix[x] == null ? null : matrix[x].copy();
		return out;
	}

	@Override
	public ItemStack getOutput()
	{
		return output == null ? null : output.copy();
	}

	@Override
	public TileEntity getInterface()
	{
		// Only an interface holder is returned. An assembler holder gives null.
		return holder instanceof TileInterface ? holder : null;
	}

	/**
	 * A fresh list with one stack per ingredient type, counted over the grid.
	 */
	@Override
	public List condensedRequirements()
	{
		List out = new ArrayList();
		for (ItemStack is : matrix)
			Platform.addStackToList( out, is );
		return out;
	}

	/**
	 * With no source, the grid as it is written. With a source, one of each ingredient is taken
	 * from it; when any is lacking, the lacking ones go to missing, everything taken goes back and
	 * the result is null. The taken items are added to used only on success.
	 */
	@Override
	public InventoryCrafting getCraftingInv(World w, IMEInventory source, List missing, List used)
	{
		if ( !isEncoded() )
			return null;

		// The grid is only for recipe lookup, so its changes go to a container that ignores them.
		InventoryCrafting ic = new InventoryCrafting( new NullContainer(), 3, 3 );
		List taken = new ArrayList();
		boolean complete = true;

		for (int x = 0; x < 9; x++)
		{
			if ( matrix[x] == null )
				continue;

			ItemStack want = matrix[x].copy();
			// Each slot is a separate one-item extraction, even when several slots hold the same
			// item.
			want.stackSize = 1;

			if ( source == null )
			{
				ic.setInventorySlotContents( x, want );
				continue;
			}

			ItemStack got = source.extractItems( want );
			// A null or empty result counts as lacking. Later slots are still tried, so missing
			// lists every lacking ingredient.
			if ( got == null || got.stackSize < 1 )
			{
				complete = false;
				if ( missing != null )
					Platform.addStackToList( missing, want );
			}
			else
			{
				taken.add( got );
				ic.setInventorySlotContents( x, got );
			}
		}

		if ( !complete )
		{
			// Everything taken so far goes back to the same source.
			for (Object o : taken)
				source.addItems( (ItemStack) o );
			return null;
		}

		if ( used != null )
			for (Object o : taken)
				Platform.addStackToList( used, (ItemStack) o );

		return ic;
	}
}
