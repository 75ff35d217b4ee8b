package appeng.gui;

import unnamed.Container;
import unnamed.EntityPlayer;
import unnamed.IInventory;

/**
 * Owner of throw-away crafting grids that are only used to look up recipes; no player uses it and
 * grid changes are ignored.
 */
public class NullContainer extends Container
{
	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return false;
	}

	/**
	 * Left empty so that filling a lookup grid triggers no recipe update.
	 */
	@Override
	public void onCraftMatrixChanged(IInventory inv)
	{
	}
}
