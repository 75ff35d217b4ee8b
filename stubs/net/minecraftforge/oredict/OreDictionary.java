/*
 * Stand-in for Forge's ore dictionary: names with ids, and the stacks registered under each.
 */
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ItemStack;

public class OreDictionary
{
	public static final int WILDCARD_VALUE = -1;

	private static final List<String> names = new ArrayList<String>();
	private static final Map<Integer, ArrayList<ItemStack>> ores = new HashMap<Integer, ArrayList<ItemStack>>();

	public static int getOreID(String name)
	{
		int id = names.indexOf(name);
		if ( id == -1 )
		{
			names.add(name);
			id = names.size() - 1;
		}
		return id;
	}

	public static String getOreName(int id)
	{
		return id >= 0 && id < names.size() ? names.get(id) : "Unknown";
	}

	/**
	 * The id of the first name under which this item (a wildcard damage matching any) is
	 * registered, or -1.
	 */
	public static int getOreID(ItemStack is)
	{
		if ( is == null )
			return -1;
		for (int id = 0; id < names.size(); id++)
			for (ItemStack o : getOres(id))
				if ( o.itemID == is.itemID && (o.getItemDamage() == WILDCARD_VALUE || o.getItemDamage() == is.getItemDamage()) )
					return id;
		return -1;
	}

	public static ArrayList<ItemStack> getOres(String name)
	{
		return getOres(getOreID(name));
	}

	public static ArrayList<ItemStack> getOres(int id)
	{
		ArrayList<ItemStack> l = ores.get(id);
		if ( l == null )
			ores.put(id, l = new ArrayList<ItemStack>());
		return l;
	}

	public static void registerOre(String name, ItemStack is)
	{
		ItemStack c = is.copy();
		c.stackSize = 1;
		// Posts no ore registration event, unlike Forge's, which does.
		getOres(name).add(c);
	}
}
