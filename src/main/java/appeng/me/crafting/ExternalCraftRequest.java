package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;

import java.util.Deque;

import unnamed.ItemStack;

/**
 * A request that crafts nothing itself and waits in the waiting queue for its items to enter the
 * network; the controller marks it crafted for each one that arrives. One made for a processing
 * pattern stands for the machine's output and counts each item for its parent too; one that only
 * waits for items the network lacks shows them as missing.
 */
public class ExternalCraftRequest extends CraftRequest
{

	private final boolean madeOutside;

	public ExternalCraftRequest(ItemStack stack)
	{
		// Defaults to standing for a processing pattern's output.
		this( stack, true );
	}

	/**
	 * madeOutside false makes a plain wait for items that no pattern makes.
	 */
	public ExternalCraftRequest(ItemStack stack, boolean madeOutside)
	{
		super( stack );
		this.madeOutside = madeOutside;
	}

	/**
	 * True when the items are not being made anywhere, so the job lacks them.
	 */
	public boolean isMissing()
	{
		return !madeOutside;
	}

	@Override
	public String requestType()
	{
		// A plain wait reports itself as WaitingRequest.
		return madeOutside ? "ExternalCraftRequest" : "WaitingRequest";
	}

	@Override
	public boolean requirePattern()
	{
		// No pattern is needed, since it crafts nothing itself.
		return false;
	}

	@Override
	public void markCrafted()
	{
		// The parent was raised to the same amount, so the returned output finishes both at once.
		CraftRequest owner = parent;
		super.markCrafted();
		// A plain wait does not forward; a parent with nothing left to make is not marked again.
		if ( madeOutside && owner != null && owner.getAmount() > 0 )
			owner.markCrafted();
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		// A plain wait is listed as missing by the controller, not as being crafted.
		if ( madeOutside )
			super.populateJobPacket( cjp );
	}

	@Override
	public void Craft(TileController tc, IAssemblerPattern pattern, IMEInventory invItemPool, Deque craftingQueue, Deque waitingQueue)
	{
		// nothing to do; the items arrive by themselves.
	}
}
