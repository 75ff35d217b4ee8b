/*
 * Stand-in for BuildCraft's special inventory: an inventory that takes and gives items itself
 * when pipes and machines push or pull, instead of through its slots.
 */
package buildcraft.api.inventory;

import net.minecraftforge.common.ForgeDirection;

import unnamed.IInventory;
import unnamed.ItemStack;

public interface ISpecialInventory extends IInventory
{
	/**
	 * Returns how many items of the stack were (or, without doAdd, would be) taken.
	 */
	int addItem(ItemStack stack, boolean doAdd, ForgeDirection from);

	ItemStack[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount);
}
