package appeng.me.container;

import appeng.gui.AppEngContainer;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;
import unnamed.TileEntity;

/**
 * Priority view: no slots; the screen sends the number to the tile as tile action 1.
 */
public class ContainerPriority extends AppEngContainer
{

	public ContainerPriority(PlayerInventory inventoryPlayer, TileEntity te)
	{
		// No slots and no player inventory are bound; the container only ties the screen to te.
		super( inventoryPlayer.player, te );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return true;
	}

}
