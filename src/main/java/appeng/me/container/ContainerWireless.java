package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileWireless;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotRangeBooster;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;

/**
 * Wireless access point view: the booster slots of the access point, centred in one row.
 */
public class ContainerWireless extends AppEngContainer
{

	TileWireless tileEntity;

	public ContainerWireless(PlayerInventory inventoryPlayer, TileWireless te)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;

		// At most 9 boosters, all in one row.
		int slots = Math.min( te.getSizeInventory(), 9 );
		// Each missing slot shifts the row half a slot (9 px); with 2 slots, left = 8 + 7 * 9 =
		// 71.
		int left = 8 + (9 - slots) * 9;
		for (int x = 0; x < slots; x++)
			addSlotToContainer( new SlotRangeBooster( te, x, left + x * 18, 35 ) );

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
