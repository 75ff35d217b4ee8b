/*
 * Presents a plain slot inventory as an IMEInventory, computing counts and free space by scanning
 * every slot. When an InventoryAdaptor is given, it handles real and simulated additions.
 * Otherwise the wrapper first tops up matching stacks and then fills empty slots, each clamped to
 * the inventory limit and the item's max stack size. Extraction gathers from matching slots up to
 * one max stack and clears the slots it empties.
 */
package appeng.me;

import appeng.api.me.util.IMEInventory;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.List;

public class MEIInventoryWrapper implements IMEInventory
{

	/**
	 * target is the inventory every method scans. adaptor, when non-null, takes over addItems and
	 * calculateItemAddition.
	 */
	unnamed.IInventory target;
	InventoryAdaptor adaptor;

	public MEIInventoryWrapper(unnamed.IInventory m, InventoryAdaptor ia)
	{
		target = m;
		adaptor = ia;
	}

	/**
	 * Counts non-empty slots, so one item spread over three slots counts as three types.
	 */
	@Override
	public long storedItemTypes()
	{
		int types = 0;
		int count = 0;

		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack stack = target.getStackInSlot( x );

			if ( stack != null )
			{
				types++;
				count += stack.stackSize;
			}
		}

		return (short) types;
	}

	@Override
	public long storedItemCount()
	{
		int types = 0;
		int count = 0;

		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack stack = target.getStackInSlot( x );

			if ( stack != null )
			{
				types++;
				count += stack.stackSize;
			}
		}

		return count;
	}

	/**
	 * Returns the number of empty slots.
	 */
	@Override
	public long remainingItemTypes()
	{
		int types = 0;

		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack stack = target.getStackInSlot( x );

			if ( stack == null )
			{
				types++;
			}
		}

		return types;
	}

	/**
	 * Sums the free room in each slot against the inventory's stack limit. With limit 64 and slots
	 * holding 10 and nothing, the result is 54 + 64 = 118.
	 */
	@Override
	public long remainingItemCount()
	{
		int count = 0;

		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack stack = target.getStackInSlot( x );

			if ( stack != null )
			{
				count += target.getInventoryStackLimit() - stack.stackSize;
			}
			else
				count += target.getInventoryStackLimit();
		}

		return count;

	}

	@Override
	public boolean containsItemType(unnamed.ItemStack itemStack)
	{
		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			if ( Platform.isSameItem( itemStack, target.getStackInSlot( x ) ) )
				return true;
		}

		return false;
	}

	/**
	 * Sums the sizes of every slot that Platform.isSameItem matches with itemStack.
	 */
	@Override
	public long countOfItemType(unnamed.ItemStack itemStack)
	{
		int total = 0;
		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack ss = target.getStackInSlot( x );
			if ( Platform.isSameItem( itemStack, ss ) )
				total += ss.stackSize;
		}

		return total;
	}

	/**
	 * Returns what could not be placed, or null when everything fit or the input was null or
	 * empty.
	 */
	@Override
	public unnamed.ItemStack addItems(unnamed.ItemStack input)
	{
		if ( input == null )
			return null;

		if ( input.stackSize == 0 )
			return null;

		if ( adaptor != null )
			return adaptor.addItems( input );

		unnamed.ItemStack out = input.copy();

		// First pass tops up matching stacks in place, clamped to the inventory limit and the
		// item's max size. For example, with limit 64, a slot at 50 and an input of 30, the slot
		// ends at 64 and 16 remain to place.
		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack t = target.getStackInSlot( x );
			if ( Platform.isSameItem( t, input ) )
			{
				int oriStack = t.stackSize;
				t.stackSize += out.stackSize;
				if ( t.stackSize > target.getInventoryStackLimit() )
					t.stackSize = target.getInventoryStackLimit();
				if ( t.stackSize > t.getMaxStackSize() )
					t.stackSize = t.getMaxStackSize();

				out.stackSize -= t.stackSize - oriStack;
				if ( out.stackSize <= 0 )
					return null;
			}
		}

		// Second pass places copies of input into empty slots. Each copy is sized to the remainder
		// under the same two limits and stored through setInventorySlotContents.
		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack t = target.getStackInSlot( x );
			if ( t == null )
			{
				t = input.copy();
				t.stackSize = out.stackSize;
				if ( t.stackSize > target.getInventoryStackLimit() )
					t.stackSize = target.getInventoryStackLimit();
				if ( t.stackSize > t.getMaxStackSize() )
					t.stackSize = t.getMaxStackSize();

				out.stackSize -= t.stackSize;
				target.setInventorySlotContents( x, t );
				if ( out.stackSize <= 0 )
					return null;
			}
		}
		return out;
	}

	/**
	 * Simulates addItems without changing any slot. It walks the slots once in order, counting
	 * both empty and matching slots, and returns the leftover or null.
	 */
	@Override
	public unnamed.ItemStack calculateItemAddition(unnamed.ItemStack input)
	{
		unnamed.ItemStack out = input.copy();

		if ( adaptor != null )
			return adaptor.simulateAdd( input );

		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack t = target.getStackInSlot( x );
			if ( t == null )
			{
				int st = out.stackSize;
				if ( st > target.getInventoryStackLimit() )
					st = target.getInventoryStackLimit();
				if ( st > input.getMaxStackSize() )
					st = input.getMaxStackSize();

				out.stackSize -= st;
				if ( out.stackSize <= 0 )
					return null;
			}
			else if ( Platform.isSameItem( t, input ) )
			{
				int oriStack = t.stackSize;
				int st = oriStack + out.stackSize;
				if ( st > target.getInventoryStackLimit() )
					st = target.getInventoryStackLimit();
				if ( st > t.getMaxStackSize() )
					st = t.getMaxStackSize();
				out.stackSize -= st - oriStack;

				if ( out.stackSize <= 0 )
					return null;
			}
		}
		return out;
	}

	/**
	 * Appends each non-empty slot to the caller's list through Platform.addStackToList and returns
	 * that same list.
	 */
	@Override
	public List getAvailableItems(List out)
	{
		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack sub = target.getStackInSlot( x );
			if ( sub != null )
			{
				Platform.addStackToList( out, sub );
			}
		}

		return out;
	}

	/**
	 * Gathers matching items slot by slot, up to the request size capped at one max stack; a
	 * request for 100 of an item whose max is 64 collects at most 64. Returns null when nothing
	 * matched, otherwise the gathered amount, which may be short.
	 */
	@Override
	public unnamed.ItemStack extractItems(unnamed.ItemStack request)
	{
		unnamed.ItemStack Gathered = request.copy();
		unnamed.ItemStack Req = request.copy();

		int request_stackSize = request.stackSize;
		if ( request_stackSize > request.getMaxStackSize() )
			request_stackSize = request.getMaxStackSize();

		Req.stackSize = request_stackSize;
		Gathered.stackSize = 0;

		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack sub = target.getStackInSlot( x );

			if ( Platform.isSameItem( sub, request ) )
			{
				int reqNum = Req.stackSize;
				if ( reqNum > sub.stackSize )
					reqNum = Req.stackSize;

				unnamed.ItemStack retrieved = null;
				// A slot holding less than is still needed is taken whole. Otherwise splitStack
				// takes exactly the remainder from it.
				if ( sub.stackSize < Req.stackSize )
				{
					retrieved = sub.copy();
					sub.stackSize = 0;
				}
				else
					retrieved = sub.splitStack( Req.stackSize );

				// Emptied slots are set to null so they read as free space.
				if ( sub.stackSize <= 0 )
					target.setInventorySlotContents( x, null );

				if ( retrieved != null )
				{
					Gathered.stackSize += retrieved.stackSize;
					Req.stackSize -= retrieved.stackSize;
				}

				if ( request_stackSize == Gathered.stackSize )
					return Gathered;
			}
		}

		if ( Gathered.stackSize == 0 )
			return null;

		return Gathered;
	}

	/**
	 * Reports the slot count, the most separate stacks the inventory can hold.
	 */
	@Override
	public long getTotalItemTypes()
	{
		return target.getSizeInventory();
	}

	/**
	 * Each empty slot adds the item's full max stack size, and each equal-item slot adds its free
	 * room up to that stack's max; the inventory's own stack limit is not applied. A null item
	 * gives 0.
	 */
	@Override
	public long getAvailableSpaceByItem(unnamed.ItemStack itemStack, long maxNeeded)
	{
		if ( itemStack == null )
			return 0;

		int available = 0;
		for (int x = 0; x < target.getSizeInventory(); x++)
		{
			unnamed.ItemStack g = target.getStackInSlot( x );

			if ( g == null )
				available += itemStack.getMaxStackSize();
			else if ( itemStack.isItemEqual( g ) )
				available += g.getMaxStackSize() - g.stackSize;
		}

		return available;
	}
}
