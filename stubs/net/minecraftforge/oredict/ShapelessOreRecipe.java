/*
 * Stand-in for Forge's shapeless ore recipe: ingredients in any slots, each a stack or an ore
 * dictionary name.
 */
package net.minecraftforge.oredict;

import java.util.ArrayList;

import unnamed.Block;
import unnamed.IRecipe;
import unnamed.InventoryCrafting;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.ShapedRecipes;
import unnamed.ShapelessRecipes;
import unnamed.World;

public class ShapelessOreRecipe implements IRecipe
{
	private final ItemStack output;
	private final ArrayList input = new ArrayList();

	public ShapelessOreRecipe(Block result, Object... recipe)
	{
		this(new ItemStack(result), recipe);
	}

	public ShapelessOreRecipe(Item result, Object... recipe)
	{
		this(new ItemStack(result), recipe);
	}

	public ShapelessOreRecipe(ItemStack result, Object... recipe)
	{
		output = result.copy();
		for (Object o : recipe)
			input.add(ShapedRecipes.ingredient(o, false, true));
	}

	public boolean matches(InventoryCrafting inv, World w)
	{
		return ShapelessRecipes.matchesAll(inv, input);
	}

	public ItemStack getCraftingResult(InventoryCrafting inv)
	{
		return output.copy();
	}

	public int getRecipeSize()
	{
		return input.size();
	}

	public ItemStack getRecipeOutput()
	{
		return output;
	}

	public ArrayList getInput()
	{
		return input;
	}
}
