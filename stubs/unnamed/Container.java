/*
 * Stand-in for the game engine's container: the server side of an open screen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Container
{
	public List inventorySlots = new ArrayList();

	public abstract boolean canInteractWith(EntityPlayer player);

	public void onCraftMatrixChanged(IInventory inv)
	{
	}
}
