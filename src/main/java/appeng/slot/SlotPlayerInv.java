package appeng.slot;

import unnamed.IInventory;
import unnamed.Slot;

/**
 * A slot without any special rules, used for players inventories...
 */
public class SlotPlayerInv extends Slot implements ISlotPlayerSide {
	/**
	 * Adds only the ISlotPlayerSide marker to a plain Slot.
	 */
	public SlotPlayerInv(IInventory par1iInventory, int par2, int par3, int par4) {
		super(par1iInventory, par2, par3, par4);
	}
}
