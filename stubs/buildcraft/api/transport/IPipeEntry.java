/*
 * Stand-in for BuildCraft's pipe entry: a tile that items can be put into, as they enter a pipe.
 */
package buildcraft.api.transport;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ItemStack;

public interface IPipeEntry
{
	boolean acceptItems();

	void entityEntering(ItemStack payload, ForgeDirection orientation);
}
