/*
 * Stand-in for the game engine's server-side player: what the server sends to its client
 * (it listens to the containers it has open).
 */
package unnamed;

import java.util.List;

public class EntityPlayerMP extends EntityPlayer
{
	public EntityPlayerMP(World w, String name)
	{
		super(w, name);
	}

	/** Sends the stacks of every slot of the container to the client's copy of it. */
	public void sendContainerUpdate(Container c, List stacks)
	{
		MinecraftServer.getServer().sendSlots(c, stacks, 0);
	}

	/** Sends the cursor stack to the client; here both sides hold the same cursor stack. */
	public void updateHeldItem()
	{
	}

	public void sendSlotContents(Container c, int slot, ItemStack is)
	{
		MinecraftServer.getServer().sendSlots(c, java.util.Collections.singletonList(is), slot);
	}
}
