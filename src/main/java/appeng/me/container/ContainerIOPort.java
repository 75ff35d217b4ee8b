package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileIOPort;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;

/**
 * IO port view: the six input cell slots (0-5) in two columns on the left, the six output slots
 * (6-11) on the right, where the port puts finished cells and players only take them.
 */
public class ContainerIOPort extends AppEngContainer
{

	TileIOPort tileEntity;

	public ContainerIOPort(PlayerInventory inventoryPlayer, TileIOPort te)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;

		// Rows at y = 17, 35 and 53, level with the screen's buttons.
		for (int x = 0; x < 6; x++)
			addSlotToContainer( new SlotStorageCells( te, this, inventoryPlayer.player, x, 19 + (x % 2) * 18, 17 + (x / 2) * 18 ) );

		for (int x = 0; x < 6; x++)
			addSlotToContainer( new SlotOutput( te, 6 + x, 122 + (x % 2) * 18, 17 + (x / 2) * 18 ) );

		// Player slots follow the 12 port slots, from container index 12.
		bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return tileEntity.isUseableByPlayer( player );
	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer)
	{
		// Player storage at y = 84 and the hotbar at y = 142, under a 166-high screen.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i, 8 + i * 18, 142 ) );
	}

}
