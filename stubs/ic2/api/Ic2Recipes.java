/*
 * Stand-in for IndustrialCraft 2's recipe registry: adds recipes to its machines.
 */
package ic2.api;

import unnamed.ItemStack;

public final class Ic2Recipes
{
	private Ic2Recipes()
	{
	}

	public static void addMaceratorRecipe(ItemStack input, ItemStack output)
	{
	}

	public static void addCompressorRecipe(ItemStack input, ItemStack output)
	{
	}
}
