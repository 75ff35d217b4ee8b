/*
 * Stand-in for the game engine's crafting recipe registry: the recipes in the order they were
 * added, the game's own first; the first that matches a grid gives its result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager
{
	private static final CraftingManager instance = new CraftingManager();
	private final List recipes = new ArrayList();

	/** The game's own recipes come first; here only logs into planks and planks into sticks. */
	private CraftingManager()
	{
		addRecipe(new ItemStack(Block.planks, 4), "#", '#', Block.wood);
		addRecipe(new ItemStack(Item.stick, 4), "#", "#", '#', Block.planks);
	}

	public static CraftingManager getInstance()
	{
		return instance;
	}

	public List getRecipeList()
	{
		return recipes;
	}

	/** Rows of a pattern, then character and ingredient (item, block or stack) pairs. */
	public ShapedRecipes addRecipe(ItemStack out, Object... args)
	{
		Object[] p = ShapedRecipes.parse(args, false);
		ShapedRecipes r = new ShapedRecipes((Integer) p[0], (Integer) p[1], (Object[]) p[2], out);
		recipes.add(r);
		return r;
	}

	public void addShapelessRecipe(ItemStack out, Object... args)
	{
		List items = new ArrayList();
		for (Object o : args)
			items.add(ShapedRecipes.ingredient(o, false, false));
		recipes.add(new ShapelessRecipes(out, items));
	}

	/**
	 * Unlike the game's, this never repairs two damaged items of one kind.
	 */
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
