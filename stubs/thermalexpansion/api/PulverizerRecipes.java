/*
 * Stand-in for Thermal Expansion's pulverizer recipe list: each entry the energy the pulverizer
 * spends on one input, the input and its output.
 */
package thermalexpansion.api;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemStack;

public final class PulverizerRecipes
{
	public static final class Recipe
	{
		public final int energy;
		public final ItemStack input, output;

		Recipe(int energy, ItemStack input, ItemStack output)
		{
			this.energy = energy;
			this.input = input;
			this.output = output;
		}
	}

	public static final List<Recipe> recipes = new ArrayList<Recipe>();

	private PulverizerRecipes()
	{
	}

	public static void addRecipe(int energy, ItemStack input, ItemStack output)
	{
		recipes.add(new Recipe(energy, input.copy(), output.copy()));
	}
}
