/*
 * Provides two comparators over ItemStacks, one by stack size and one by display name ignoring
 * case. Each result is multiplied by a sign read from the configuration on every comparison.
 */
package appeng.util;

import appeng.common.AppEngConfiguration;

import java.util.Comparator;

import unnamed.ItemStack;

/**
 * Orders stacks for the terminal, in the direction that the configuration gives.
 */
public class ItemSorters
{
	private static int direction()
	{
		// Gives 1 for ascending and -1 otherwise, so changing the setting reverses the order
		// without rebuilding the comparators.
		return AppEngConfiguration.SortDirection == AppEngConfiguration.SortDir.ASC ? 1 : -1;
	}

	public static Comparator ConfigBased_SortBySize = new Comparator<ItemStack>() {

		@Override
		public int compare(ItemStack a, ItemStack b)
		{
			// Sizes 5 and 10 give -1 ascending, or 1 when descending.
			return direction() * (a.stackSize < b.stackSize ? -1 : a.stackSize == b.stackSize ? 0 : 1);
		}
	};

	public static Comparator ConfigBased_SortByName = new Comparator<ItemStack>() {

		@Override
		public int compare(ItemStack a, ItemStack b)
		{
			return direction() * a.getDisplayName().compareToIgnoreCase(b.getDisplayName());
		}
	};
}
