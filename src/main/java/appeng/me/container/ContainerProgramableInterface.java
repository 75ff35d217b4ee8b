/*
 * Shows the programable interface's slots to a player: up to 27 tile slots in rows of 9, then the
 * player's inventory, usable while the tile accepts the player.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileProgramableInterface;
import appeng.slot.SlotPlayerInv;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;
import unnamed.Slot;

/**
 * Programable interface view: the tile's 27 slots in three rows of 9.
 */
public class ContainerProgramableInterface extends AppEngContainer
{

	TileProgramableInterface tileEntity;

	public ContainerProgramableInterface(PlayerInventory inventoryPlayer, TileProgramableInterface te)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;

		// Capped at three rows; with 20 slots the rows hold 9, 9 and 2.
		int slots = Math.min( te.getSizeInventory(), 27 );
		for (int x = 0; x < slots; x++)
			addSlotToContainer( new Slot( te, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18 ) );

		// Bound after the tile, so container slots 0 to slots - 1 are the tile's and the player's
		// follow.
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
