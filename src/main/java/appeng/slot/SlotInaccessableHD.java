package appeng.slot;

import unnamed.IInventory;

/**
 * A read-only display slot whose counts may exceed a stack; screens draw it with the compact
 * count renderer.
 */
public class SlotInaccessableHD extends SlotInaccessable
{
	/**
	 * Adds no behaviour to SlotInaccessable; only the type differs.
	 */
	public SlotInaccessableHD(IInventory inventory, int slotIdx, int x, int y)
	{
		super(inventory, slotIdx, x, y);
	}
}
