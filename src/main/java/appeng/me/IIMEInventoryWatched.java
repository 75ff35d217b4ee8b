package appeng.me;

import unnamed.ItemStack;

/**
 * A tile told of the items stored through the storage it watches.
 */
public interface IIMEInventoryWatched
{
	/**
	 * Receives the stack that went into the watched storage.
	 */
	void signalInput(ItemStack added);
}
