/*
 * Wraps a list of ItemStacks tied to a source tile as storage that reports its contents but takes
 * nothing in. Addition hands the whole input back, extraction gives null, and free space and
 * remaining capacity are zero. Counts are recomputed by walking the list on each call.
 */
package appeng.util;

import appeng.api.me.util.IMEInventory;

import java.util.List;

import unnamed.ItemStack;
import unnamed.TileEntity;

/**
 * A read-only view over a list of stacks that another block offers; subclasses say how items are
 * taken from it.
 */
public class IMEListInventory implements IMEInventory
{
	/**
	 * Held as given, not copied, so the view follows later changes to the list. Entries must be
	 * non-null ItemStacks, because the loops cast them and read stackSize without checks.
	 */
	protected List stacks;
	protected TileEntity source;

	public IMEListInventory(List s, TileEntity src)
	{
		stacks = s;
		source = src;
	}

	@Override
	public long storedItemTypes()
	{
		// Counts list entries, so two stacks of one item count as two types.
		return stacks.size();
	}

	@Override
	public long storedItemCount()
	{
		long c = 0;
		// Sums raw stack sizes: stacks of 64 and 10 give 74, with no per-type merging.
		for (Object o : stacks)
			c += ((ItemStack) o).stackSize;
		return c;
	}

	@Override
	public long remainingItemTypes()
	{
		return 0;
	}

	@Override
	public long remainingItemCount()
	{
		return 0;
	}

	@Override
	public boolean containsItemType(ItemStack i)
	{
		for (Object o : stacks)
			if ( Platform.isSameItem((ItemStack) o, i) )
				return true;
		return false;
	}

	@Override
	public long countOfItemType(ItemStack i)
	{
		long c = 0;
		for (Object o : stacks)
			if ( Platform.isSameItem((ItemStack) o, i) )
				c += ((ItemStack) o).stackSize;
		return c;
	}

	@Override
	public long getTotalItemTypes()
	{
		return stacks.size();
	}

	@Override
	public ItemStack addItems(ItemStack input)
	{
		// Nothing is accepted: the input comes back whole as the leftover, both here and in
		// calculateItemAddition.
		return input;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack input)
	{
		return input;
	}

	@Override
	public ItemStack extractItems(ItemStack request)
	{
		return null;
	}

	@Override
	public List getAvailableItems(List out)
	{
		// Entries go through Platform.addStackToList into the caller's list, which is also the
		// return value.
		for (Object o : stacks)
			Platform.addStackToList(out, (ItemStack) o);
		return out;
	}

	@Override
	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded)
	{
		return 0;
	}
}
