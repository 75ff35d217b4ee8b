package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileP2PTunnel;
import appeng.slot.SlotEncodedLocation;
import appeng.slot.SlotPlayerInv;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;

/**
 * P2P tunnel view: the tunnel's 9 slots, which take encoded locations, in one row.
 */
public class ContainerP2PTunnel extends AppEngContainer
{

	TileP2PTunnel tileEntity;

	public ContainerP2PTunnel(PlayerInventory inventoryPlayer, TileP2PTunnel te)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;

		// At most 9 slots in one row at y = 18; slot 8 sits at x = 152.
		for (int x = 0; x < te.getSizeInventory() && x < 9; x++)
			addSlotToContainer( new SlotEncodedLocation( te, x, 8 + x * 18, 18 ) );

		// Player slots start right after the tunnel slots.
		bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return tileEntity.isUseableByPlayer( player );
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
