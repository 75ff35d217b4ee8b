/*
 * Runs the interface screen. It adds a row of nine pattern slots over the tile's Crafting
 * inventory, two rows of four fake slots over Exports, and two rows of four rapid slots over the
 * tile itself, then the player inventory. On the server, every crafting-matrix change is passed to
 * the tile through onInventoryChanged.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileInterface;
import appeng.slot.SlotEncodedPattern;
import appeng.slot.SlotFake;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotRapid;
import appeng.util.Platform;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.PlayerInventory;
import unnamed.TileEntity;

public class ContainerInterface extends AppEngContainer {

	TileEntity myte;

	public ContainerInterface(PlayerInventory inventoryPlayer, TileInterface te) {
		super( inventoryPlayer.player, te );

		myte = te;

		int off = 0;
		for (int j = 0; j < 9; ++j)
			this.addSlotToContainer( new SlotEncodedPattern(
					te.Crafting,
					off++,
					8 + j * 18,
					24 + 60 ) );

		// The export indices are 0 to 7. Because i starts at 1, the rows sit at y 35 and 53 in
		// columns 0 to 3.
		off = 0;
		for (int i = 1; i < 3; ++i)
			for (int j = 0; j < 4; ++j)
				this.addSlotToContainer( new SlotFake( te.Exports, off++,
						8 + j * 18, i * 18 + 17 ) );

		// These use columns 5 to 8 with tile indices 0 to 7, which leaves column 4 empty between
		// the two groups.
		off = 0;
		for (int i = 1; i < 3; ++i)
			for (int j = 5; j < 9; ++j)
				this
						.addSlotToContainer( new SlotRapid( this,
								inventoryPlayer.player, te, off++, 8 + j * 18,
								i * 18 + 17 ) );

		this.bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public void onCraftMatrixChanged(IInventory par1iInventory) {
		super.onCraftMatrixChanged( par1iInventory );
		if ( Platform.isServer() )
			myte.onInventoryChanged();
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return true;
	}

	/**
	 * The main rows sit at y 115, 133 and 151, and the hotbar at y 173.
	 */
	protected void bindPlayerInventory(PlayerInventory inventoryPlayer) {
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j
						+ i * 9 + 9, 8 + j * 18, 115 + i * 18 ) );

		for (int i = 0; i < 9; i++)
			this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i,
					8 + i * 18, 115 + 58 ) );

	}

}
