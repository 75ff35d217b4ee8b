package appeng.api.me.tiles;

import unnamed.ItemStack;

/**
 * A target that crafted items can be pushed into.
 */
public interface IPushable
{
	/**
	 * Whether pushItem would accept this stack.
	 */
	boolean canPushItem(ItemStack is);

	ItemStack pushItem(ItemStack is);
}
