/*
 * Player-side slot that, after the usual change handling, passes its inventory to the container's
 * onCraftMatrixChanged.
 */
package appeng.slot;

import unnamed.Container;
import unnamed.IInventory;

public class SlotCraftingMatrix extends SlotPlayerInv {

	private Container craftingContainer;

	public SlotCraftingMatrix(Container craftingContainer, IInventory par1iInventory, int par2, int par3, int par4) {
		super(par1iInventory, par2, par3, par4);
		this.craftingContainer = craftingContainer;
	}

	@Override
	public void onSlotChanged() {
		super.onSlotChanged();
		this.craftingContainer.onCraftMatrixChanged(inventory);
	}

}
