/*
 * Stand-in for the mod loader's language registry: display names of items, blocks and stacks
 * (put in the translation table that getDisplayName reads), and the stack each name stands for.
 */
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Block;
import unnamed.I18n;
import unnamed.Item;
import unnamed.ItemStack;

public class LanguageRegistry
{
	private static final LanguageRegistry INSTANCE = new LanguageRegistry();

	/** Lower-case display name to the stack it was given for. */
	public static final Map<String, ItemStack> named = new LinkedHashMap<String, ItemStack>();

	public static LanguageRegistry instance()
	{
		return INSTANCE;
	}

	/**
	 * Other languages are dropped here; FML keeps a table for each language.
	 */
	public void addStringLocalization(String key, String lang, String value)
	{
		if ( "en_US".equals(lang) )
			I18n.table.put(key, value);
	}

	public void addStringLocalization(String key, String value)
	{
		addStringLocalization(key, "en_US", value);
	}

	public static void addName(Object o, String name)
	{
		ItemStack is;
		if ( o instanceof Item )
			is = new ItemStack((Item) o);
		else if ( o instanceof Block )
			is = new ItemStack((Block) o);
		else if ( o instanceof ItemStack )
			is = ((ItemStack) o).copy();
		else
			throw new IllegalArgumentException("Illegal object for naming " + o);
		String key = o instanceof Item ? ((Item) o).getItemName() : o instanceof Block ? ((Block) o).getBlockName() : is.getItem().getItemNameIS(is);
		instance().addStringLocalization(key + ".name", name);
		// FML keeps no such map.
		named.put(name.toLowerCase(), is);
	}
}
