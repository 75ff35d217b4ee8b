/*
 * Stand-in for IndustrialCraft 2's recipe registry: the macerator's and the compressor's recipe
 * lists, each entry an input with its output.
 */
package ic2.api;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ItemStack;

public final class Ic2Recipes
{
	public static final List<Map.Entry<ItemStack, ItemStack>> maceratorRecipes = new ArrayList<Map.Entry<ItemStack, ItemStack>>();
	public static final List<Map.Entry<ItemStack, ItemStack>> compressorRecipes = new ArrayList<Map.Entry<ItemStack, ItemStack>>();

	private Ic2Recipes()
	{
	}

	public static void addMaceratorRecipe(ItemStack input, ItemStack output)
	{
		maceratorRecipes.add(new SimpleEntry<ItemStack, ItemStack>(input.copy(), output.copy()));
	}

	public static void addCompressorRecipe(ItemStack input, ItemStack output)
	{
		compressorRecipes.add(new SimpleEntry<ItemStack, ItemStack>(input.copy(), output.copy()));
	}
}
