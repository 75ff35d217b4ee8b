/*
 * Rapid-update slot that accepts only stacks the cell registry reports as cells; the constructor's
 * cast throws ClassCastException unless the container is an AppEngContainer.
 */
package appeng.slot;

import appeng.gui.AppEngContainer;
import appeng.me.AppEngCellRegistry;

import unnamed.Container;
import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.ItemStack;

public class SlotStorageCells extends SlotRapid {

	AppEngContainer cparent;

	public SlotStorageCells(IInventory inventory, Container container, EntityPlayer player, int slotIndex, int x, int y) {
		super( container, player, inventory, slotIndex, x, y);
		cparent = (AppEngContainer) container;
	}

	@Override
	public boolean isItemValid(ItemStack stack) {
		return AppEngCellRegistry.isCell(stack);
	}

}
