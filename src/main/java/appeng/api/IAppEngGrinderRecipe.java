/*
 * A read-only view of one grinder recipe: its input, output and energy cost.
 */
package appeng.api;

import unnamed.ItemStack;

public interface IAppEngGrinderRecipe
{
	ItemStack getInput();

	ItemStack getOutput();

	int getEnergyCost();
}
