/*
 * Holds grinder recipes in insertion order and builds them from ore dictionary names: an ore entry
 * yields two dust at cost 8, and an ingot or a given stack yields one dust at cost 4. Each
 * dictionary-based recipe uses the first dust registered under the name, and nothing is added when
 * no dust exists.
 */
package appeng.common;

import appeng.api.IAppEngGrinderRecipe;
import appeng.api.IGrinderRecipeManager;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.oredict.OreDictionary;

import unnamed.Block;
import unnamed.Item;
import unnamed.ItemStack;

public class AppEngRecipeManager implements IGrinderRecipeManager
{
	public List RecipeList = new ArrayList();

	@Override
	public List getRecipes() {
		return RecipeList;
	}

	@Override
	public void addRecipe(ItemStack in, ItemStack out, int cost) {
		RecipeList.add(new AppEngRecipe(in,out,cost));
	}

	@Override
	public IAppEngGrinderRecipe getRecipeForInput(ItemStack input) {

		// Returns the first recipe in insertion order whose input matches by item type, or null
		// when none matches.
		for(IAppEngGrinderRecipe r : (List<IAppEngGrinderRecipe>)RecipeList)
		{
			if ( Platform.isSameItemType(input,r.getInput()) )
				return r;
		}

		return null;
	}

	public void addOreDiciontaryEntry(ItemStack input, String name)
	{
		ArrayList dust = OreDictionary.getOres("dust" + name );

		// Adds nothing unless some stack is registered under "dust" plus the name.
		if ( dust.size() > 0 )
			addRecipe(input, (ItemStack)dust.get(0), 4);
	}

	public void addOreDiciontaryEntry(String name)
	{
		ArrayList ore = OreDictionary.getOres("ore" + name );
		ArrayList ingot = OreDictionary.getOres("ingot" + name );
		ArrayList dust = OreDictionary.getOres("dust" + name );

		if ( dust.size() > 0 )
		{
			for(ItemStack is : (ArrayList<ItemStack>)ore )
			{
				// A copy of the first dust stack is set to size 2, so the stack held by the ore
				// dictionary keeps its own size.
				ItemStack s = ((ItemStack)dust.get(0)).copy();
				s.stackSize = 2;
				addRecipe(is, s, 8);
			}

			for(ItemStack is : (ArrayList<ItemStack>)ingot )
				addRecipe(is, (ItemStack)dust.get(0), 4);
		}
	}

	/**
	 * Each name adds recipes only for the ore, ingot and dust entries registered when this runs.
	 */
	public void addOreDiciontaryEntires()
	{
		addOreDiciontaryEntry("Copper");
		addOreDiciontaryEntry("Tin");
		addOreDiciontaryEntry("Silver");
		addOreDiciontaryEntry("Lead");
		addOreDiciontaryEntry("Bronze");
		addOreDiciontaryEntry("Brass");
		addOreDiciontaryEntry(new ItemStack(Item.enderPearl), "EnderPearl");
		addOreDiciontaryEntry(new ItemStack(Block.obsidian), "Obsidian");
		addOreDiciontaryEntry(new ItemStack(Item.coal), "Coal");
		addOreDiciontaryEntry(new ItemStack(Item.coal,1,1), "Charcoal");
	}

}
