/*
 * Supplies items for crafting from a source inventory or, when built without one, acts as an
 * unlimited supply that reports 99999 of any type and returns single copies of the template.
 * extractItemsByRecipe tries an exact match first, then a damage-tolerant match for damageable
 * templates, then ore-dictionary equivalents. The last two lookups put each candidate into the
 * crafting grid slot and keep it only if the recipe still matches, restoring the template
 * otherwise.
 */
package appeng.me;

import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.IRecipe;
import unnamed.World;

public class MEInventoryUtil implements IMEInventoryUtil {

	public MEInventoryUtil(IMEInventory mei) {
		if (mei == null)
			throw new NullPointerException();

		src = mei;
	}

	// without a source inventory every request is satisfied
	public MEInventoryUtil() {
		infinite = true;
	}

	boolean infinite;
	IMEInventory src;

	@Override
	public int getItemCountByType(ItemStack is) {
		if (infinite)
			return 99999;

		List aitems = src.getAvailableItems(new ArrayList());
		Iterator<ItemStack> i = aitems.iterator();
		int total = 0;

		// Sums every matching entry, so a type split across several listed stacks is counted in
		// full.
		while (i.hasNext()) {
			ItemStack x = i.next();
			if (Platform.isSameItemType(x, is)) {
				total += x.stackSize;
			}
		}

		return total;
	}

	@Override
	public ItemStack extractItemsByRecipe(World w, IRecipe r, InventoryCrafting ci, ItemStack providedTemplate, int slot) {
		if (providedTemplate == null)
			return null;
		if (infinite) {
			ItemStack tmp = providedTemplate.copy();
			tmp.stackSize = 1;
			return tmp;
		}

		// exact look up...
		List aitems = src.getAvailableItems(new ArrayList());
		Iterator<ItemStack> i = aitems.iterator();

		while (i.hasNext()) {
			ItemStack x = i.next();
			// The first exact match is extracted as a single item without checking the recipe.
			if (Platform.isSameItem(x, providedTemplate)) {
				ItemStack req = x.copy();
				req.stackSize = 1;

				return src.extractItems(req);
			}
		}

		if (providedTemplate.isItemStackDamageable()) {
			i = aitems.iterator();

			while (i.hasNext()) {
				ItemStack x = i.next();
				if (Platform.isSameItemForDamageables(x, providedTemplate)) {
					ItemStack cp = x.copy();
					cp.stackSize = 1;
					ci.setInventorySlotContents(slot, cp);

					if (r.matches(ci, w))
						return src.extractItems(cp);
					else
						ci.setInventorySlotContents(slot, providedTemplate);
				}
			}
		}

		int OreID = Platform.getOreID(providedTemplate);
		if (OreID != -1) // don't bother looking this up if we won't find
							// anything.
		{
			i = aitems.iterator();
			while (i.hasNext()) {
				ItemStack x = i.next();
				if (Platform.isOreType(x, OreID)) {
					ItemStack cp = x.copy();
					cp.stackSize = 1;
					ci.setInventorySlotContents(slot, cp);

					if (r.matches(ci, w))
						return src.extractItems(cp);
					else
						ci.setInventorySlotContents(slot, providedTemplate);
				}
			}
		}

		// Reached when no candidate was found, or when none of them let the recipe match.
		return null;
	}
}
