/*
 * Runs the controller screen, which has a one-slot input and a one-slot output for encoding
 * wireless terminals, plus the player inventory. When an item lands in the input while the output
 * is empty, the item is taken out of the input and handed to the controller to encode. The same
 * stack is then placed in the output, and changes are synced. On close, the server drops whatever
 * is left in either slot at the player, since these inventories exist only for the screen.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileController;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotWirelessTerminal;

import unnamed.EntityPlayer;
import unnamed.IInventory;
import unnamed.InventoryCraftResult;
import unnamed.InventoryCrafting;
import unnamed.ItemStack;
import unnamed.PlayerInventory;

public class ContainerController extends AppEngContainer {

	TileController tileController;
	/**
	 * The container is passed as the event handler, so every change to this inventory calls
	 * onCraftMatrixChanged.
	 */
	InventoryCrafting wirelessInput = new InventoryCrafting( this, 1, 1 );
	InventoryCraftResult wirelessOutput = new InventoryCraftResult();

	public ContainerController(PlayerInventory inventoryPlayer, TileController te) {
		super( inventoryPlayer.player, te );

		tileController = te;
		// Each inventory has one slot, so both slots show index 0 of their own inventory.
		this.addSlotToContainer( new SlotWirelessTerminal( wirelessInput,
				0, 192, 10 ) );
		this.addSlotToContainer( new SlotOutput( wirelessOutput, 0, 192, 68 ) );
		this.bindPlayerInventory( inventoryPlayer );
	}

	@Override
	public void onCraftMatrixChanged(IInventory par1iInventory) {
		super.onCraftMatrixChanged( par1iInventory );

		// The output must be empty so an item already encoded there is never overwritten. If it is
		// not empty, the new item waits in the input.
		if ( par1iInventory == wirelessInput
				&& wirelessOutput.getStackInSlot( 0 ) == null
				&& wirelessInput.getStackInSlot( 0 ) != null ) {
			ItemStack in = wirelessInput.getStackInSlot( 0 );

			// Clearing the input fires onCraftMatrixChanged again. Because the input is now null,
			// the condition fails and the call does not recurse.
			wirelessInput.setInventorySlotContents( 0, null );
			tileController.encodeWireless( in );
			wirelessOutput.setInventorySlotContents( 0, in );

			super.detectAndSendChanges();
		}
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return true;
	}

	@Override
	public void onContainerClosed(EntityPlayer par1EntityPlayer) {
		super.onContainerClosed( par1EntityPlayer );

		// Only the server drops the items, so they are not duplicated by the client's copy.
		if ( !this.tileController.worldObj.isRemote ) {
			ItemStack stack = wirelessInput.getStackInSlotOnClosing( 0 );
			if ( stack != null ) {
				par1EntityPlayer.dropPlayerItem( stack );
			}

			ItemStack outStack = wirelessOutput.getStackInSlotOnClosing( 0 );
			if ( outStack != null ) {
				par1EntityPlayer.dropPlayerItem( outStack );
			}
		}

	}

	protected void bindPlayerInventory(PlayerInventory inventoryPlayer) {
		// With an offset of 95, the main rows sit at y 115, 133 and 151, and the hotbar at y 173.
		int yOffset = 95;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, j
						+ i * 9 + 9, 8 + j * 18, yOffset + i * 18 + 20 ) );
			}
		}

		for (int i = 0; i < 9; i++) {
			this.addSlotToContainer( new SlotPlayerInv( inventoryPlayer, i,
					8 + i * 18, yOffset + 78 ) );
		}
	}

}
