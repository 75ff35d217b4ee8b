package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileDrive;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;

import unnamed.EntityPlayer;
import unnamed.PlayerInventory;

/**
 * Drive view for the tall screen (222 high): the drive's cell slots in rows of 9, up to 6 rows,
 * then the player's inventory.
 */
public class ContainerDrive extends AppEngContainer
{

	protected TileDrive tileEntity;

	public ContainerDrive(PlayerInventory inventoryPlayer, TileDrive te)
	{
		// 6 rows fit the 222-high screen, above player storage at 140 and the hotbar at 198.
		this( inventoryPlayer, te, 6, 222 );
	}

	/**
	 * Lays out at most rows * 9 cell slots from y = 18; the player's inventory sits at the bottom
	 * of a screen guiHeight high.
	 */
	protected ContainerDrive(PlayerInventory inventoryPlayer, TileDrive te, int rows, int guiHeight)
	{
		super( inventoryPlayer.player, te );
		tileEntity = te;

		// Cells past rows * 9 get no slot; with 3 rows only the first 27 appear.
		int cells = Math.min( te.getSizeInventory(), rows * 9 );
		for (int x = 0; x < cells; x++)
			addSlotToContainer( new SlotStorageCells( te, this, inventoryPlayer.player, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18 ) );

		bindPlayerInventory( inventoryPlayer, guiHeight );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player)
	{
		return tileEntity.isUseableByPlayer( player );
	}

	/**
	 * Player storage at guiHeight - 82 and the hotbar at guiHeight - 24, as on the other screens.
	 */
	protected void bindPlayerInventory(PlayerInventory inventoryPlayer, int guiHeight)
	{
		// For 222 high: storage at 140, hotbar at 198; for 166 high: 84 and 142.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j + i * 9 + 9, 8 + j * 18, guiHeight - 82 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i, 8 + i * 18, guiHeight - 24 ) );
	}

}
