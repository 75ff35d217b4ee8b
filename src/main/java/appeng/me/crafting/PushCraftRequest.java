/*
 * A request that delivers items into an IPushable target rather than into the pool. Once no
 * children are pending, each Craft call extracts the remaining amount, pushes it into the target
 * and marks each accepted unit crafted. When the pool lacks the item, it requests one unit as a
 * child, crafted or waited for according to allowCrafting, and pauses until that child completes.
 * populateJobPacket lists only the children, not this request.
 */
package appeng.me.crafting;

import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.tile.TileController;

import java.util.Deque;
import java.util.List;

import unnamed.ItemStack;

public class PushCraftRequest extends CraftRequest
{

	IPushable target;
	boolean canCraft;

	public PushCraftRequest(ItemStack stack, IPushable target, boolean allowCrafting)
	{
		super( stack );
		this.target = target;
		canCraft = allowCrafting;
		AppEng.craftingLog( stack, " will push " + stack.stackSize );
	}

	@Override
	public String requestType()
	{
		return "PushCraftRequest";
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			cr.populateJobPacket( cjp );
	}

	@Override
	public void Craft(TileController tc, IAssemblerPattern crafter, IMEInventory invItemPool, Deque craftingQueue, Deque waitingQueue)
	{
		if (Prereqs.size() > 0)
		{
			return;
		}

		int max_pushes = 16;

		while (req.stackSize > 0)
		{
			// The check passes for the values 16 down to 0, so at most 17 rounds run per call.
			if (max_pushes-- < 0)
				return;

			// check if target can handle a push
			ItemStack b = req.copy();
			// If the target won't take the items now, the call ends and the request tries again on
			// a later call.
			if (!target.canPushItem( b ))
				return;

			// try and extract
			ItemStack is = invItemPool.extractItems( b );

			// request if we can't get.
			if (is == null && canRequestPrereqs())
			{
				if (canCraft)
				{
					ItemStack ps = req.copy();
					ps.stackSize = 1;
					requestedPreReqs( tc.craftingRequest( ps ) );
				}
				else
				{
					ItemStack ps = req.copy();
					ps.stackSize = 1;
					// Without crafting, the request only waits for the unit to appear.
					requestedPreReqs( tc.waitingRequest( ps ) );
				}

				return;
			}

			// do push
			int pushed = 0;
			// With no energy, pushed stays 0 and the whole extracted stack goes back to the pool
			// below.
			if (tc.useMEEnergy( 2.0f, "pushItem" ))
			{
				AppEng.craftingLog( req, " pushing." );
				int prePush = is.stackSize;
				is = target.pushItem( is );

				if (is == null)
					pushed = prePush;
				else
					pushed = prePush - is.stackSize;
			}

			// update on craft...
			for (int x = 0; x < pushed; x++)
				markCrafted();

			// handle item additions...
			if (is != null)
			{
				// Whatever the target left is returned to the pool, and the round stops.
				invItemPool.addItems( is );
				return;
			}
		}

	}

	@Override
	public boolean requirePattern()
	{
		return false;
	}
}
