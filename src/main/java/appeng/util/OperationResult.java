package appeng.util;

import java.util.List;

import unnamed.ItemStack;

/**
 * The block that an operation leaves, and the other items it gives.
 */
public class OperationResult
{
	public ItemStack BlockItem;
	public List Drops;

	/**
	 * Both values are kept as given, with no copy.
	 */
	public OperationResult(ItemStack blk, List otherItems)
	{
		BlockItem = blk;
		Drops = otherItems;
	}
}
