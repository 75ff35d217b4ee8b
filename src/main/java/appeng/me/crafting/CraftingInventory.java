/*
 * Presents a pattern list as an inventory that never stores anything. It reports the pattern count
 * as its total types and claims to contain any type a pattern can make. It refuses every
 * extraction, hands back every addition, and lists each pattern's output with a zero count so
 * craftable items show up alongside stored ones.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.List;

import unnamed.ItemStack;

public class CraftingInventory implements IMEInventory
{

	protected List patterns;
	protected TileController controller;

	public CraftingInventory(TileController controller,List patterns)
	{
		this.patterns = patterns;
		this.controller = controller;
	}

	@Override
	public long getTotalItemTypes()
	{
		return patterns.size();
	}

	@Override
	public long storedItemTypes()
	{
		return 1;
	}

	@Override
	public long storedItemCount()
	{
		return 0;
	}

	@Override
	public long remainingItemTypes()
	{
		return 0;
	}

	@Override
	public long remainingItemCount()
	{
		return 0;
	}

	@Override
	public boolean containsItemType(ItemStack stack)
	{
		return Crafting.findRecipe( patterns, stack ) != null;
	}

	@Override
	public long countOfItemType(ItemStack stack)
	{
		return 0;
	}

	@Override
	public ItemStack addItems(ItemStack input)
	{
		if ( input == null )
		{
			return null;
		}
		// A null or empty input returns null. Any other input is handed back whole, meaning
		// nothing was accepted.
		if ( input.stackSize == 0 )
		{
			return null;
		}

		// I remain empty always.
		return input.copy();
	}

	@Override
	public ItemStack extractItems(ItemStack request)
	{
		// I can never give you anything.
		return null;
	}

	@Override
	public List getAvailableItems(List available)
	{
		for (IAssemblerPattern pattern : (List<IAssemblerPattern>) patterns)
		{
			boolean found = false;
			ItemStack output = pattern.getOutput();
			if (output != null)
			{
				// The output is set to zero, and it is added only when no entry for the same item
				// is already in the list, so stored stock isn't listed twice.
				output.stackSize = 0;
				for (ItemStack s : (List<ItemStack>)	available )
				{
					if (Platform.isSameItem( output, s ))
					{
						found = true;
						break;
					}
				}
				
				if (!found)
				{
					available.add( output );
				}
			}
		}
		return available;
	}

	@Override
	public ItemStack calculateItemAddition(ItemStack stack)
	{
		// The whole stack is always reported as not fitting.
		return stack.copy();
	}

	@Override
	public long getAvailableSpaceByItem(ItemStack stack, long maxNeeded)
	{
		return 0;
	}

}
