/*
 * Helpers over an ME inventory: count the items of one type, or extract an ingredient for a recipe
 * slot.
 */
package appeng.api.me.util;

import unnamed.IRecipe;
import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.World;

public interface IMEInventoryUtil
{
	int getItemCountByType(ItemStack is);

	ItemStack extractItemsByRecipe(World w, IRecipe r, InventoryCrafting ci, ItemStack providedTemplate, int slot);
}
