package appeng.api.me.util;

import java.util.List;

import unnamed.ItemStack;

/**
 * Storage of item types and counts. addItems and extractItems return what is left over or what
 * was taken, null for nothing.
 */
public interface IMEInventory
{
	long storedItemTypes();

	long storedItemCount();

	long remainingItemTypes();

	long remainingItemCount();

	boolean containsItemType(ItemStack i);

	long countOfItemType(ItemStack i);

	long getTotalItemTypes();

	ItemStack addItems(ItemStack input);

	/**
	 * Given the same input as addItems, but only calculates the result.
	 */
	ItemStack calculateItemAddition(ItemStack input);

	ItemStack extractItems(ItemStack request);

	List getAvailableItems(List out);

	/**
	 * maxNeeded is the amount the caller wants space for.
	 */
	long getAvailableSpaceByItem(ItemStack i, long maxNeeded);
}
