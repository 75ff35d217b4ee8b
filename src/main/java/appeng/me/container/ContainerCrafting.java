/*
 * Shows one given item in a single inaccessible slot of a one-slot internal inventory, opened for
 * a grid tile. Any player may interact.
 */
package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngInternalInventory;
import appeng.gui.AppEngContainer;
import appeng.slot.SlotInaccessable;

import unnamed.EntityPlayer;
import unnamed.ItemStack;
import unnamed.PlayerInventory;
import unnamed.TileEntity;

public class ContainerCrafting extends AppEngContainer {
	public AppEngInternalInventory	ii	= new AppEngInternalInventory(
															null, 1 );

	public ContainerCrafting(PlayerInventory inventoryPlayer, IGridTileEntity tileEntity, ItemStack item) {
		super( inventoryPlayer.player, (TileEntity) tileEntity );

		// The item is stored before the slot is added, so the slot shows it from the start.
		ii.setInventorySlotContents( 0, item );

		this.addSlotToContainer( new SlotInaccessable( ii, 0, 79, 53 ) );
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return true;
	}
}
