package appeng.me.container;

import appeng.me.tile.TileDrive;

import unnamed.PlayerInventory;

/**
 * Drive view for the short screen (166 high): up to 3 rows of 9 cell slots.
 */
public class ContainerDriveSmall extends ContainerDrive
{

	public ContainerDriveSmall(PlayerInventory inventoryPlayer, TileDrive te)
	{
		// 3 rows of cells; player storage at 84 and the hotbar at 142 on the 166-high screen.
		super( inventoryPlayer, te, 3, 166 );
	}

}
