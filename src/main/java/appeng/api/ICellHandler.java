package appeng.api;

import appeng.api.me.util.IMEInventoryHandler;

import unnamed.ItemStack;

/**
 * Recognises a kind of storage cell and opens its inventory.
 */
public interface ICellHandler
{
	/**
	 * Decides whether getCellHandler applies to this stack.
	 */
	boolean isCell(ItemStack is);

	/**
	 * Meant for stacks that isCell accepted; the handler returned is that cell's storage.
	 */
	IMEInventoryHandler getCellHandler(ItemStack is);
}
