package appeng.slot;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.IInventory;
import unnamed.EntityPlayer;
import unnamed.Slot;
import unnamed.ItemStack;

/**
 * helper for interacting with an ME inventory as a slot, it tracks the
 * slot's item type, allowing you to scroll through.
 */
public class SlotME extends Slot {

	/**
	 * reference to the cell provider...
	 */
	private final ICellProvider cellProvider;

	/**
	 * when scrolling this slots offset into the type list is changed.
	 */
	private int typeOffset;

	/**
	 * the actual slot position in the inventory, used as a base.
	 */
	private final int realOffset;

	/**
	 * The base slot has no inventory; every item goes through cellProvider. typeOffset indexes the
	 * cell's available-items list.
	 */
	public SlotME(ICellProvider inv, int _TypeOffset, int x, int y) {
		super(null, 0, x, y);

		cellProvider = inv;
		realOffset = _TypeOffset;
		typeOffset = _TypeOffset;
	}

	/**
	 * gets a reference to the inventory provided by the cell provider.
	 */
	private IMEInventory getMEInv() {
		if (cellProvider != null)
			return cellProvider.provideCell();
		return null;
	}

	public void setScroll(int rows, int perRow) {
		// Example: realOffset 3, scrolled 2 rows of 9, gives typeOffset 21.
		typeOffset = realOffset + (rows * perRow);
	}

	public void resetSlot() {
		typeOffset = realOffset;
	}

	/**
	 * since this is the reverse of the other slots, instead of finding the item
	 * based off the slot index, it finds the slot index based of the item, this
	 * method searches the list and attunes too an item, this could be slow for
	 * large item lists.
	 */
	public boolean attuneSlot(ItemStack stack) {
		if (cellProvider != null) {
			IMEInventory inv = cellProvider.provideCell();
			if (inv != null) {
				List types = inv.getAvailableItems(new ArrayList());

				if (types != null) {
					// Points the slot at the first matching type. When nothing matches, it returns
					// false and keeps the old offset.
					for (int x = 0; x < types.size(); x++) {
						if (Platform.isSameItem((ItemStack) types.get(x),
								stack)) {
							typeOffset = x;
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	public void onStackCountChanged(ItemStack par1ItemStack,
			ItemStack par2ItemStack) {
		if (par1ItemStack == null || par2ItemStack == null)
			return;

		if (par1ItemStack.getItemDamage() != par2ItemStack.getItemDamage())
			return;

		// Only increases are reported: a count going from 5 to 8 passes 3. Decreases and damage
		// mismatches are ignored.
		int added = par2ItemStack.stackSize - par1ItemStack.stackSize;

		if (added > 0)
			onCountChanged(par1ItemStack, added);
	}

	/**
	 * extension for other slots to get counts.
	 */
	protected void onCountChanged(ItemStack par1ItemStack, int par2) {
	}

	/**
	 * Override this method for slots for extra logic that should occur when the
	 * item in the slot has been removed.
	 */
	protected void onStackRemoved(ItemStack par1ItemStack) {
	}

	public void onPickup(EntityPlayer par1EntityPlayer, ItemStack par2ItemStack) {
		onSlotChanged();
	}

	@Override
	public boolean isItemValid(ItemStack stack) {
		// cellProvider must be non-null here. A known type needs remaining capacity, and a new
		// type needs room for one more type.
		IMEInventoryHandler ime = cellProvider.provideCell();
		if (ime == null)
			return false;

		if (stack == null)
			return false;

		if (ime.containsItemType(stack))
			return ime.remainingItemCount() > 0;

		return ime.canHoldNewItem();
	}

	public ItemStack addToInv(ItemStack stack) {
		IMEInventoryHandler ime = cellProvider.provideCell();

		if (stack == null)
			return null;

		if (ime == null)
			return stack;

		ItemStack leftover = null;
		if (AppEngConfiguration.requirePower) {

			// Power limits how many go in. Example: stack 64 with power for 40 adds 40 and leaves
			// 24, plus whatever the cell refuses.
			int ItemsToAdd = cellProvider.usePowerForAddition(stack.stackSize);

			if (ItemsToAdd == 0)
				return stack;

			ItemStack toAdd = stack.copy();
			leftover = stack.copy();

			toAdd.stackSize = ItemsToAdd;
			leftover.stackSize = stack.stackSize - ItemsToAdd;

			toAdd = cellProvider.signalInput(ime, toAdd);
			if ( toAdd != null )
				leftover.stackSize += toAdd.stackSize;
			if (leftover.stackSize == 0)
				leftover = null;

		} else
			leftover = cellProvider.signalInput(ime, stack);

		return leftover;
	}

	@Override
	public ItemStack getStack() {
		IMEInventoryHandler ime = cellProvider.provideCell();

		if (ime == null)
			return null;

		ItemStack stack = null;
		List items = ime.getAvailableItems(new ArrayList());
		// An offset past the end of the list shows an empty slot; otherwise a copy of the stack is
		// returned.
		if (items != null && items.size() > typeOffset)
			stack = (ItemStack) items.get(typeOffset);

		if (stack != null)
			return stack.copy();
		return null;
	}

	/**
	 * Contents are not set through putStack; use addToInv and takeItems instead.
	 */
	@Override
	public void putStack(ItemStack par1ItemStack) {
	}

	@Override
	public void onSlotChanged() {
	}

	@Override
	public int getSlotStackLimit() {

		// Allows counts far above a normal stack size.
		return 65536;
	}

	public ItemStack takeItems(int par1) {
		IMEInventory ime = cellProvider.provideCell();

		if (ime == null)
			return null;

		ItemStack stack = getStack();

		if (stack == null)
			return null;

		// Asks for par1 of the displayed type; extractItems decides how many actually come out.
		stack.stackSize = par1;
		return ime.extractItems(stack);
	}

	/**
	 * None shall insert to an ME INV from another Inv!!!
	 */
	public boolean canInsertFrom(IInventory par1IInventory, int par2) {
		return false;
	}

	public boolean canPlayerAccess(EntityPlayer par1EntityPlayer) {
		IMEInventory ime = cellProvider.provideCell();

		if (ime == null)
			return false;

		return true;
	}

}
