package appeng.slot;

import appeng.api.Items;

import unnamed.IInventory;
import unnamed.ItemStack;
import unnamed.Slot;

/**
 * A special slot that only accepts wireless terminals
 */
public class SlotWirelessTerminal extends Slot {

	/**
	 * Creates a new slot for holding wireless terminals
	 * 
	 * @param par1iInventory the inventory to use
	 * @param par2 the slot to access
	 * @param par3 the location of the slot to render
	 * @param par4 the location of the slot to render
	 */
	public SlotWirelessTerminal(IInventory par1iInventory, int par2, int par3, int par4) {
		super(par1iInventory, par2, par3, par4);
	}

	@Override
	public boolean isItemValid(ItemStack stack) {
		// Both the item id and the damage value must match. stack must be non-null here.
		return Items.itemWirelessTerminal.itemID == stack.itemID
				&& stack.getItemDamage() == Items.itemWirelessTerminal.getItemDamage();

	}

}
