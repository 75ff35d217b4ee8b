/*
 * Stand-in for Forge's shaped ore recipe: a shaped recipe whose ingredients may be ore dictionary
 * names, matching any stack registered under the name.
 */
package net.minecraftforge.oredict;

import unnamed.Block;
import unnamed.IRecipe;
import unnamed.InventoryCrafting;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.ShapedRecipes;
import unnamed.World;

public class ShapedOreRecipe implements IRecipe
{
	private final ItemStack output;
	private final int width;
	private final int height;
	private final Object[] input;
	private final boolean mirrored;

	public ShapedOreRecipe(Block result, Object... recipe)
	{
		this(new ItemStack(result), recipe);
	}

	public ShapedOreRecipe(Item result, Object... recipe)
	{
		this(new ItemStack(result), recipe);
	}

	public ShapedOreRecipe(ItemStack result, Object... recipe)
	{
		output = result.copy();
		mirrored = !(recipe[0] instanceof Boolean) || (Boolean) recipe[0];
		Object[] p = ShapedRecipes.parse(recipe, true);
		width = (Integer) p[0];
		height = (Integer) p[1];
		input = (Object[]) p[2];
	}

	public boolean matches(InventoryCrafting inv, World w)
	{
		return ShapedRecipes.matchesGrid(inv, width, height, input, mirrored);
	}

	public ItemStack getCraftingResult(InventoryCrafting inv)
	{
		return output.copy();
	}

	public int getRecipeSize()
	{
		return input.length;
	}

	public ItemStack getRecipeOutput()
	{
		return output;
	}

	public Object[] getInput()
	{
		return input;
	}
}
