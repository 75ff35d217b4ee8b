/*
 * Stand-in for the game engine's shapeless recipe: each ingredient in any slot, nothing else.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipes implements IRecipe
{
	public final List recipeItems;
	private final ItemStack output;

	public ShapelessRecipes(ItemStack out, List items)
	{
		output = out;
		recipeItems = items;
	}

	/** Every non-empty slot takes one ingredient, and every ingredient is taken. */
	public static boolean matchesAll(InventoryCrafting inv, List items)
	{
		List left = new ArrayList(items);
		for (int i = 0; i < inv.getSizeInventory(); i++)
		{
			ItemStack is = inv.getStackInSlot(i);
			if ( is == null )
				continue;
			boolean found = false;
			for (int k = 0; k < left.size() && !found; k++)
				if ( ShapedRecipes.itemMatches(left.get(k), is) )
				{
					left.remove(k);
					found = true;
				}
			if ( !found )
				return false;
		}
		return left.isEmpty();
	}

	public boolean matches(InventoryCrafting inv, World w)
	{
		return matchesAll(inv, recipeItems);
	}

	public ItemStack getCraftingResult(InventoryCrafting inv)
	{
		return output.copy();
	}

	public int getRecipeSize()
	{
		return recipeItems.size();
	}

	public ItemStack getRecipeOutput()
	{
		return output;
	}
}
