/*
 * Stand-in for BuildCraft's wrench: an item that turns and configures blocks.
 */
package buildcraft.api.tools;

import unnamed.EntityPlayer;

public interface IToolWrench
{
	boolean canWrench(EntityPlayer player, int x, int y, int z);

	void wrenchUsed(EntityPlayer player, int x, int y, int z);
}
