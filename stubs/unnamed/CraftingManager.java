/*
 * Stand-in for the game engine's crafting recipe registry: the recipes in the order they were
 * added; the first that matches a grid gives its result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager
{
	private static final CraftingManager instance = new CraftingManager();
	private final List recipes = new ArrayList();

	public static CraftingManager getInstance()
	{
		return instance;
	}

	public List getRecipeList()
	{
		return recipes;
	}

	public ItemStack findMatchingRecipe(InventoryCrafting inv, World w)
	{
		for (Object o : recipes)
		{
			IRecipe r = (IRecipe) o;
			if ( r.matches(inv, w) )
				return r.getCraftingResult(inv);
		}
		return null;
	}
}
