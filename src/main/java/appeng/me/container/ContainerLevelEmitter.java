package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileLevelEmitter;
import appeng.slot.SlotFakeTypeOnly;
import appeng.slot.SlotPlayerInv;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;

/**
 * Level emitter view: one ghost slot for the item type whose network count is compared with the
 * limit (empty: all items), between the limit field and the mode button.
 */
public class ContainerLevelEmitter extends AppEngContainer
{

	public ContainerLevelEmitter(PlayerInventory inventoryPlayer, TileLevelEmitter te)
	{
		super( inventoryPlayer.player, te );

		// Container index 0, on slot 0 of te.item; only the type counts here, since the limit
		// field gives the amount.
		addSlotToContainer( new SlotFakeTypeOnly( te.item, 0, 94, 37 ) );

		// Player slots start at container index 1.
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
