/*
 * Holds the grinder recipes: add one, list them all, or look one up by its input.
 */
package appeng.api;

import java.util.List;

import unnamed.ItemStack;

public interface IGrinderRecipeManager
{
	List getRecipes();

	void addRecipe(ItemStack in, ItemStack out, int cost);

	IAppEngGrinderRecipe getRecipeForInput(ItemStack input);
}
