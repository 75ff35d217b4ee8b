package appeng.common;

import appeng.api.IAppEngGrinderRecipe;

import unnamed.ItemStack;

/**
 * A grinder recipe: its input, its output and the work it takes.
 */
public class AppEngRecipe implements IAppEngGrinderRecipe
{
	private final ItemStack input;
	private final ItemStack output;
	private final int cost;

	public AppEngRecipe(ItemStack in, ItemStack out, int c)
	{
		// The stacks are kept as given, so a caller that changes them later also changes the
		// recipe.
		input = in;
		output = out;
		cost = c;
	}

	@Override
	public ItemStack getInput()
	{
		return input;
	}

	@Override
	public ItemStack getOutput()
	{
		return output;
	}

	@Override
	public int getEnergyCost()
	{
		return cost;
	}
}
