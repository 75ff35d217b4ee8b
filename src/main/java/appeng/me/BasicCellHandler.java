/*
 * Recognises and opens the mod's own storage cells through CellInventory, so a stack counts as a
 * cell exactly when an inventory can be opened for it.
 */
package appeng.me;

import appeng.api.ICellHandler;
import appeng.api.me.util.IMEInventoryHandler;

import unnamed.ItemStack;

/**
 * The handler of the mod's own storage cells.
 */
public class BasicCellHandler implements ICellHandler
{
	@Override
	public boolean isCell(ItemStack is)
	{
		return CellInventory.getStorageCell(is) != null;
	}

	@Override
	public IMEInventoryHandler getCellHandler(ItemStack is)
	{
		return CellInventory.getCell(is);
	}
}
