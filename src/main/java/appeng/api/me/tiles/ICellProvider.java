package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;

import unnamed.ItemStack;

/**
 * A tile whose storage a terminal screen shows.
 */
public interface ICellProvider
{
	/**
	 * The storage that the terminal screen shows.
	 */
	IMEInventoryHandler provideCell();

	ItemStack signalInput(IMEInventory inv, ItemStack toAdd);

	int usePowerForAddition(int items);
}
