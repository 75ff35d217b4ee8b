/*
 * Stand-in for the mod loader's GUI handler: the server container and the client screen of a GUI id.
 */
package cpw.mods.fml.common.network;

import unnamed.EntityPlayer;
import unnamed.World;

public interface IGuiHandler
{
	Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z);

	Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z);
}
