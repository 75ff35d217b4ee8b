/*
 * Stand-in for BuildCraft's silicon part: the chipset item (damage 0 redstone, 1 iron, 2 gold,
 * 3 diamond), made when the BuildCraftCore stand-in loads; null while it is not loaded.
 */
package buildcraft;

import unnamed.Item;
import unnamed.ItemStack;

public class BuildCraftSilicon
{
	public static Item redstoneChipset;

	static final String[] CHIPSETS = { "Redstone", "Iron", "Gold", "Diamond" };

	static Item makeChipset(int id)
	{
		return new Item( id )
		{
			@Override
			public String getItemNameIS(ItemStack is)
			{
				return getItemName() + "." + is.getItemDamage();
			}
		}.setHasSubtypes( true ).setItemName( "redstoneChipset" );
	}
}
