/*
 * Stand-in for the game engine's crafting recipe.
 */
package unnamed;

public interface IRecipe
{
	boolean matches(InventoryCrafting inv, World world);

	ItemStack getCraftingResult(InventoryCrafting inv);

	int getRecipeSize();

	ItemStack getRecipeOutput();
}
