package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileStorageBus;
import appeng.slot.SlotFakeTypeOnly;
import appeng.slot.SlotPlayerInv;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.PlayerInventory;

/**
 * Storage bus view: the bus's type slots (the types it lets through to the faced inventory; none
 * set lets all through) as type-only ghost slots, up to 6 rows of 9.
 */
public class ContainerStorageBus extends AppEngContainer
{

	public ContainerStorageBus(PlayerInventory inventoryPlayer, TileStorageBus te, IInventory upgrades)
	{
		super( inventoryPlayer.player, te );

		// Capped at 54; the sixth row ends at 126, above player storage at 140.
		int slots = Math.min( upgrades.getSizeInventory(), 6 * 9 );
		for (int x = 0; x < slots; x++)
			addSlotToContainer( new SlotFakeTypeOnly( upgrades, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18 ) );

		bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return true;
	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer)
	{
		// Player storage at y = 140 and the hotbar at y = 198, under a 222-high screen.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 140 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i, 8 + i * 18, 198 ) );
	}

}
