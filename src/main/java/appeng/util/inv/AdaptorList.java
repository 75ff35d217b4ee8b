/*
 * Adapts a plain List of stacks to InventoryAdaptor. Removal takes only from the first matching
 * entry and drops that entry once it is empty. Addition merges through Platform.addStackToList and
 * never reports leftovers.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.Iterator;
import java.util.List;

import unnamed.ItemStack;

/**
 * A list of stacks as an inventory with no limit: added stacks merge into matching entries.
 */
public class AdaptorList extends InventoryAdaptor
{
	private List list;

	public AdaptorList(List l)
	{
		list = l;
	}

	@Override
	public ItemStack removeItems(int how_many, ItemStack filter)
	{
		Iterator i = list.iterator();
		while (i.hasNext())
		{
			ItemStack is = (ItemStack) i.next();
			// A null filter matches any non-null entry; only the first match is used, even if
			// later entries could supply the rest.
			if ( is != null && (filter == null || Platform.isSameItemType(is, filter)) )
			{
				// Clamped to what the entry holds: asking for 20 from a stack of 12 splits off all
				// 12 and removes the entry.
				if ( how_many > is.stackSize )
					how_many = is.stackSize;
				ItemStack rv = is.splitStack(how_many);
				if ( is.stackSize <= 0 )
					i.remove();
				return rv;
			}
		}
		return null;
	}

	@Override
	public ItemStack simulateRemove(int how_many, ItemStack filter)
	{
		for (Object o : list)
		{
			ItemStack is = (ItemStack) o;
			if ( is != null && (filter == null || Platform.isSameItemType(is, filter)) )
			{
				ItemStack rv = is.copy();
				// Mirrors removeItems on a copy, leaving the list unchanged.
				rv.stackSize = Math.min(how_many, is.stackSize);
				return rv;
			}
		}
		return null;
	}

	@Override
	public ItemStack addItems(ItemStack A)
	{
		if ( A != null && A.stackSize > 0 )
			Platform.addStackToList(list, A);
		// Always null, since a list has no capacity; null or empty input is skipped. simulateAdd
		// agrees.
		return null;
	}

	@Override
	public ItemStack simulateAdd(ItemStack A)
	{
		return null;
	}
}
