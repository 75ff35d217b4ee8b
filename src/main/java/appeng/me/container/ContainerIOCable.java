package appeng.me.container;

import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngContainer;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerInv;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.PlayerInventory;
import unnamed.TileEntity;

/**
 * Import/export bus view: the bus's 8 filter slots as ghost slots in two rows of 4, left of the
 * mode buttons; the export bus reads the stack size set there.
 */
public class ContainerIOCable extends AppEngContainer
{

	ITileIOCable bus;

	public ContainerIOCable(PlayerInventory inventoryPlayer, ITileIOCable te)
	{
		// Precondition: te is also a TileEntity, or this cast throws ClassCastException.
		super( inventoryPlayer.player, (TileEntity) te );
		bus = te;

		IInventory filter = te.getConfiguration();
		// Filter slots past 8 get no slot here.
		int slots = Math.min( filter.getSizeInventory(), 8 );
		for (int x = 0; x < slots; x++)
			addSlotToContainer( new SlotFake( filter, x, 35 + (x % 4) * 18, 26 + (x / 4) * 18 ) );

		// Player slots follow the filter slots.
		bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return true;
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
