/*
 * Stand-in for the game engine's item type: the table of items by id, stack limits, damage and
 * names, plus the vanilla items that the mod's recipes and checks name.
 */
package unnamed;

import java.util.List;

public class Item
{
	public static Item[] itemsList = new Item[32000];

	public static Item ingotIron = new Item(9).setItemName("ingotIron");
	public static Item coal = new Item(7).setHasSubtypes(true).setItemName("coal");
	public static Item enderPearl = new Item(112).setMaxStackSize(16).setItemName("enderPearl");

	public final int itemID;
	protected int maxStackSize = 64;
	private int maxDamage;
	protected boolean hasSubtypes;
	private String itemName;

	public Item(int id)
	{
		itemID = 256 + id;
		itemsList[itemID] = this;
	}

	public Item setMaxStackSize(int size)
	{
		maxStackSize = size;
		return this;
	}

	public int getItemStackLimit()
	{
		return maxStackSize;
	}

	public Item setMaxDamage(int damage)
	{
		maxDamage = damage;
		return this;
	}

	public int getMaxDamage()
	{
		return maxDamage;
	}

	public Item setHasSubtypes(boolean subtypes)
	{
		hasSubtypes = subtypes;
		return this;
	}

	public boolean getHasSubtypes()
	{
		return hasSubtypes;
	}

	public boolean isDamageable()
	{
		return maxDamage > 0 && !hasSubtypes;
	}

	public Item setItemName(String name)
	{
		itemName = "item." + name;
		return this;
	}

	public String getItemName()
	{
		return itemName;
	}

	public String getItemNameIS(ItemStack is)
	{
		return itemName;
	}

	public String getItemDisplayName(ItemStack is)
	{
		return I18n.translate(getItemNameIS(is) + ".name");
	}

	public int getMetadata(int damage)
	{
		return 0;
	}

	public void getSubItems(int id, CreativeTabs tab, List list)
	{
		list.add(new ItemStack(this, 1, 0));
	}
}
