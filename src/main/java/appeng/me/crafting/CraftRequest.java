/*
 * Models one node in a tree of crafting jobs: a copy of the wanted stack, a parent and a list of
 * child prerequisite requests. requestedPreReqs links a child, and markCrafted counts units down;
 * at zero, the child removes itself from its parent's list. Craft either hands the work to an
 * interface, queueing an external wait plus one push per input, or crafts a unit in place and adds
 * the missing inputs as children. canTry refuses while any child is pending.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.ICraftRequest;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.MEInventoryUtil;
import appeng.me.tile.TileController;
import appeng.me.tile.TileInterface;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import unnamed.ItemStack;

public class CraftRequest implements ICraftRequest
{

	private int craftingAttempts; // failed crafting attempts since the last success.
	private int retryDelay; // how long i wait between attempts to craft again.
	private int lastAttempt; // counter since last attempt.
	private int prereqsrequested;
	private int lastRequest;
	protected ItemStack req; // what
	private List missing; // items that are missing.
	protected CraftRequest parent; // my boss
	protected List Prereqs; // list of sub jobs.

	public List getPrereqs()
	{
		return Prereqs;
	}

	public CraftRequest getParent()
	{
		return parent;
	}

	public int getAmount()
	{
		if (req == null)
			return 0;
		return req.stackSize;
	}

	public void clearMissing()
	{
		missing.clear();
	}

	public void addMissing(ItemStack stack)
	{
		InventoryAdaptor.getAdaptor( missing, null ).addItems( stack );
	}

	public List getMissing()
	{
		return missing;
	}

	public ItemStack getRequest()
	{
		if (req == null)
			return null;
		ItemStack r = req.copy();
		r.stackSize = 1;
		return r;
	}

	public boolean canTry()
	{
		if (Prereqs.size() > 0)
			return false;
		// The post-increment advances the counter on every check, including ones that return
		// false.
		return lastAttempt++ >= retryDelay;
	}

	public void incrementCounter()
	{
		lastAttempt++;
	}

	public void markAttempt()
	{
		craftingAttempts++;
		lastAttempt = 0;
	}

	public boolean canRequestPrereqs()
	{
		return Prereqs.size() == 0;
	}

	public CraftRequest(ItemStack stack)
	{
		if (stack != null)
			req = stack.copy();
		craftingAttempts = 0;
		// craftingAttempts was just set to 0, so retryDelay is 0 here, and lastAttempt starts at 0
		// too.
		retryDelay = craftingAttempts > 10 ? retryDelay * 20 * 4 : 0;

		lastAttempt = retryDelay;

		missing = new ArrayList();
		Prereqs = new ArrayList();
	}

	public void markCrafted()
	{
		// Each call accounts for one unit. At zero, the parent is notified once and the link is
		// cleared, so later calls can't complete it a second time.
		req.stackSize--;
		craftingAttempts = 0;
		if (req.stackSize <= 0 && parent != null)
		{
			if (AppEngConfiguration.allowLogging)
				AppEng.log( requestType() + " " + req.getItemName() + " is done!" );
			// The parent drops this from its Prereqs, which may let the parent's canTry pass
			// again.
			parent.completePreReq( this );
			parent = null;
		}
	}

	public String requestType()
	{
		return "CraftRequest";
	}

	protected void completePreReq(CraftRequest craftRequest)
	{
		OnCraftingChange();
		Prereqs.remove( craftRequest );
	}

	private void OnCraftingChange()
	{
		if (parent != null)
			parent.OnCraftingChange();
	}

	public void requestedPreReqs(ICraftRequest iCraftRequest)
	{
		CraftRequest cr = (CraftRequest) iCraftRequest;
		Prereqs.add( cr );
		cr.parent = this;
		OnCraftingChange();
	}

	public int roundUp(int num, int divisor)
	{
		// Ceiling division for a positive divisor, e.g. roundUp(10, 4) = (10 + 3) / 4 = 3.
		return (num + divisor - 1) / divisor;
	}

	public void Craft(TileController tc, IAssemblerPattern pattern, IMEInventory invItemPool, Deque craftingQueue,
			Deque waitingQueue)
	{
		IMEInventoryUtil itemPool = new MEInventoryUtil( invItemPool );

		getAmount();
		List notAvailable = new ArrayList();

		// get count of what we have..
		int howMany = itemPool.getItemCountByType( req );

		TileInterface ti = (TileInterface) pattern.getInterface();
		if (ti != null)
		{
			int reqAmount = req.stackSize;
			// This is the number of pattern runs: wanting 10 from a pattern that makes 4 gives 3
			// runs.
			reqAmount = roundUp( (reqAmount), pattern.getOutput().stackSize );

			if (canRequestPrereqs())
			{
				if (AppEngConfiguration.allowLogging) AppEng.log( requestType() + " wants " + req.stackSize + " of " + req.getItemName() );
				notAvailable = pattern.condensedRequirements();

				ItemStack ireq = req.copy();
				// This is the whole output of those runs, 3 × 4 = 12. req is raised to 12 below,
				// so the request waits for every unit that will arrive.
				ireq.stackSize = reqAmount * pattern.getOutput().stackSize;

				ExternalCraftRequest ecr = new ExternalCraftRequest( ireq );
				waitingQueue.add( ecr );
				requestedPreReqs( ecr );
				req.stackSize = ireq.stackSize;

				AppEng.craftingLog( ireq, " waiting for " + ireq.stackSize );

				for (ItemStack p : (List<ItemStack>) notAvailable)
				{
					// Each condensed input is scaled by the run count and pushed to the interface,
					// with crafting of that input allowed.
					p.stackSize *= reqAmount;
					PushCraftRequest pcr = new PushCraftRequest( p, ti, true );
					craftingQueue.add( pcr );
					requestedPreReqs( pcr );
				}
			}
		}
		else
		{

			if (!Crafting.craftItem( tc.worldObj, tc, pattern, invItemPool, null, notAvailable, null ))
			{
				markAttempt();
				// Children are added only when none are pending, so repeated failures don't stack
				// duplicate prerequisites.
				if (canRequestPrereqs())
				{
					AppEng.craftingLog( req, " is missing some mats, adding pre-reqs." );
					for (ItemStack p : (List<ItemStack>) notAvailable)
					{

						requestedPreReqs( tc.craftingRequest( p ) );
					}
				}
				return;
			}
			else
				tc.OnCraftingChange();

			AppEng.craftingLog( req, " crafted." );
			int howManyNow = itemPool.getItemCountByType( req );
			// Units made are counted as the pool's count after the craft minus the count before
			// it, and each unit marks one.
			for (int j = 0; j < (howManyNow - howMany); j++)
				markCrafted();

		}
	}

	public boolean requirePattern()
	{
		return true;
	}

	public void markChainCrafted()
	{
		if (parent != null)
		{
			// The recursion clears the whole ancestor chain first and then unlinks this from its
			// parent, without any completePreReq callbacks.
			parent.markChainCrafted();
			parent.Prereqs.remove( this );
		}

		if (req != null)
			req.stackSize = 0;
		parent = null;
	}

	public void populateJobPacket(CraftingJobPacket cjp)
	{
		if (!Platform.isSameItemType( getRequest(), cjp.Target ))
			Platform.addStackToList( cjp.Dependencies, getRequest() );
		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			cr.populateJobPacket( cjp );
	}

	public void completeChildren(TileController tc)
	{
		// A copy is walked, since each completed child removes itself from Prereqs.
		for (CraftRequest cr : (List<CraftRequest>) new ArrayList( Prereqs ))
			cr.completeChildren( tc );
		while (getAmount() > 0)
			markCrafted();

		tc.removeFromCraftingQueues( this );
	}

	public void cancel(ItemStack subjob, TileController tc)
	{
		// Only the first match down each branch is completed, and the search stops descending
		// there.
		if (Platform.isSameItem( getRequest(), subjob ))
			completeChildren( tc );
		else
			for (CraftRequest cr : (List<CraftRequest>) new ArrayList( Prereqs ))
				cr.cancel( subjob, tc );
	}

}
