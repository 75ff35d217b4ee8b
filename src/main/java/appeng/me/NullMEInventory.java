/*
 * Stands in for an inventory that holds nothing. It reports zero stored items, accepts no input by
 * returning a copy of it, extracts nothing, and passes the caller's list back from
 * getAvailableItems without adding to it.
 */
package appeng.me;

import appeng.api.me.util.IMEInventory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemStack;

public class NullMEInventory implements IMEInventory {

	@Override
	public long storedItemTypes() {
		return 0;
	}

	@Override
	public long storedItemCount() {
		return 0;
	}

	@Override
	public long remainingItemTypes() {
		return 1;
	}

	@Override
	public long remainingItemCount() {
		return 9999999;
	}

	@Override
	public boolean containsItemType(ItemStack i) {
		return false;
	}

	@Override
	public long getTotalItemTypes() {
		// Stacks is created empty and nothing in this class adds to it, so this returns 0.
		return Stacks.size();
	}

	@Override
	public long countOfItemType(ItemStack i) {
		return 0;
	}

	@Override
	public ItemStack addItems(ItemStack input) {
		if ( input == null )
			return null;
		if ( input.stackSize == 0 )
			return null;

		// Non-empty input is never kept; the result of input.copy() is returned to the caller.
		return input.copy();
	}

	@Override
	public ItemStack extractItems(ItemStack request) {
		return null;
	}

	List Stacks;
	public NullMEInventory()
	{
		Stacks = new ArrayList();
	}

	@Override
	public List getAvailableItems(List o) {
		return o;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack stack) {
		return null;
	}

	@Override
	public long getAvailableSpaceByItem(ItemStack i, long maxNeeded) {
		return 0;
	}

}
