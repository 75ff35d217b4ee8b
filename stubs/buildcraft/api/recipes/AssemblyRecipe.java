/*
 * Stand-in for BuildCraft's assembly table recipe: inputs, the energy they take and the output;
 * the table reads the static list.
 */
package buildcraft.api.recipes;

import java.util.LinkedList;

import unnamed.ItemStack;

public class AssemblyRecipe
{
	public static LinkedList<AssemblyRecipe> assemblyRecipes = new LinkedList<AssemblyRecipe>();

	public final ItemStack[] input;
	public final int energy;
	public final ItemStack output;

	public AssemblyRecipe(ItemStack[] input, int energy, ItemStack output)
	{
		this.input = input;
		this.energy = energy;
		this.output = output;
	}
}
