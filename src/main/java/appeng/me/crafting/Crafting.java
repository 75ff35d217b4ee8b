/*
 * Crafting helpers over an ME inventory. craftItem makes one result of a pattern: it checks that a
 * recipe resolves and that the output fits, spends energy, pulls the inputs through the pattern,
 * inserts the result and returns any container items. calculateCraftingOperations simulates a
 * request one unit at a time against the inventory, using stock or crafting through findRecipe. It
 * gathers the used, crafted and missing items in a CraftingSet.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.Platform;
import appeng.util.inv.AdaptorList;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import unnamed.CraftingManager;
import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.World;

public class Crafting
{

	public static boolean craftItem(World world, TileController controller, IAssemblerPattern pattern,
			IMEInventory inventory, List crafted, List missing, List used)
	{

		// figure out the recipe for this...
		InventoryCrafting craftingInv = pattern.getCraftingInv( world, null, null, null );
		if (craftingInv == null)
			return false;

		// get it.
		ItemStack fresult = CraftingManager.getInstance().findMatchingRecipe( craftingInv, world );
		if (fresult == null)
			return false;

		List drops = new ArrayList();

		// calculateItemAddition returns the part that would not fit, so null means the whole
		// result fits.
		if (inventory.calculateItemAddition( fresult ) == null) // would the
																// output be
																// blocked by a
																// full system?
		{
			if (controller.useMEEnergy( 8.0f, "craftItem" ))
			{

				// This pass draws the real inputs and fills missing and used. A null result fails
				// the craft after the energy is already spent.
				InventoryCrafting ic = pattern.getCraftingInv( world, inventory, missing, used );
				if (ic == null)
					return false;

				ItemStack result = CraftingManager.getInstance().findMatchingRecipe( ic, world );
				if (result == null)
					return false;

				if (crafted != null)
				{
					new AdaptorList( crafted ).addItems( result );
				}
				controller.signalInput( inventory, result );

				for (int x = 0; x < ic.getSizeInventory(); x++)
				{
					ItemStack is = ic.getStackInSlot( x );
					if (is == null)
						continue;
					if (!is.getItem().hasContainerItem())
						continue;

					// Container items, such as an emptied holder, are fed back to the network. A
					// damageable one past its max damage is discarded instead.
					ItemStack remainder = is.getItem().getContainerItemStack( is );
					if (remainder.isItemStackDamageable())
						if (remainder.getItemDamage() > remainder.getMaxDamage())
							remainder = null;
					if (remainder != null)
					{
						remainder = controller.signalInput( inventory, remainder );
						if (remainder != null)
							drops.add( remainder );
					}
				}

				// Anything the network refused is dropped at the controller, and the call returns
				// false even though the result was already inserted.
				if (controller != null && drops.size() > 0)
				{
					Platform.spawnDrops( world, controller.xCoord, controller.yCoord, controller.zCoord, drops );
					return false;
				}

				return true;
			}
		}

		return false;
	}

	public static IAssemblerPattern findRecipe(List patterns, ItemStack r)
	{
		// The first pattern in list order whose output matches wins.
		for (IAssemblerPattern x : (List<IAssemblerPattern>) patterns)
			if (Platform.isSameItem( x.getOutput(), r ))
				return x;
		return null;
	}

	public static CraftingSet calculateCraftingOperations(World world, TileController controller, ItemStack Request, List Patterns, IMEInventory invItemPool)
	{
		Deque queue = new LinkedList();
		queue.add( Request );

		CraftingSet cs = new CraftingSet();
		List retried = new ArrayList();

		while (queue.size() > 0)
		{
			ItemStack x = (ItemStack) queue.pollFirst();
			ItemStack xRequest = x.copy();
			xRequest.stackSize = 1;

			for (int l = 0; l < x.stackSize; l++)
			{
				// Units are drawn one at a time; a successful draw counts as used stock.
				ItemStack extracted = invItemPool.extractItems( xRequest );

				if (extracted == null)
				{
					IAssemblerPattern pattern = findRecipe( Patterns, xRequest );
					if (pattern == null)
						cs.invMissing.addItems( xRequest );
					else
					{
						List notAvailable = new ArrayList();
						if (!craftItem( world, controller, pattern, invItemPool, cs.crafted, notAvailable, notAvailable ))
						{
							// A unit that fails again on its one retry has its inputs counted
							// already; one that lacks no input can't be made at all.
							if (retried.contains( x ))
								continue;
							if (notAvailable.isEmpty())
							{
								cs.invMissing.addItems( xRequest );
								continue;
							}

							// The stack's units not yet done are put back, the failed one first and
							// on its own, and its missing inputs are put in front of it, so the
							// inputs are resolved before the retry.
							ItemStack rest = x.copy();
							// Example: 2 A are asked, A needs B, and none of either is stocked.
							// The first A fails, so the queue becomes [B, A×1, A×1], and B is
							// resolved before A is retried.
							rest.stackSize = x.stackSize - l - 1;
							if (rest.stackSize > 0)
								queue.addFirst( rest );
							ItemStack unit = xRequest.copy();
							retried.add( unit );
							queue.addFirst( unit );
							// add reqs.
							for (ItemStack p : (List<ItemStack>) notAvailable)
								queue.addFirst( p );
							break;
						}
					}
				}
				else
					cs.invUsed.addItems( xRequest );
			}
		}

		return cs;
	}

}
