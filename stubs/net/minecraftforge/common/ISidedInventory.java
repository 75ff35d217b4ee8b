/*
 * Stand-in for Forge's sided inventory: the range of slots that each face of a block exposes.
 */
package net.minecraftforge.common;

import unnamed.IInventory;

public interface ISidedInventory extends IInventory
{
	int getStartInventorySide(ForgeDirection side);

	int getSizeInventorySide(ForgeDirection side);
}
