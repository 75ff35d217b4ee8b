/*
 * Adds a 3x3 crafting grid and a result slot to the terminal screen, both backed by the tile's
 * craftMatrix. On every matrix change the nine stacks are copied into a temporary
 * InventoryCrafting and the matching recipe's output is stored in craftResult. The constructor
 * runs this once so the result matches what the tile already holds.
 */
package appeng.me.container;

import appeng.gui.NullContainer;
import appeng.me.tile.TileCraftingTerminal;
import appeng.slot.SlotCraftingMatrix;
import appeng.slot.SlotCraftingTerminal;

import unnamed.CraftingManager;
import unnamed.IInventory;
import unnamed.InventoryCraftResult;
import unnamed.InventoryCrafting;
import unnamed.PlayerInventory;
import unnamed.TileEntity;

public class ContainerCraftingTerminal extends ContainerTerminal {
	public IInventory	craftResult	= new InventoryCraftResult();

	@Override
	public void onCraftMatrixChanged(IInventory par1IInventory) {
		// The copy is tied to a NullContainer so that filling it does not call back into this
		// method.
		NullContainer nc = new NullContainer();
		InventoryCrafting ic = new InventoryCrafting( nc, 3, 3 );
		for (int x = 0; x < 9; x++) {
			ic.setInventorySlotContents( x,
					((TileCraftingTerminal) this.myTE).craftMatrix
							.getStackInSlot( x ) );
		}

		// When no recipe matches, findMatchingRecipe returns null and the result slot is emptied.
		craftResult
				.setInventorySlotContents( 0,
						CraftingManager.getInstance().findMatchingRecipe( ic,
								this.myTE.worldObj ) );

		// The normal slot sync is off for terminals, so an open screen is sent the new result.
		if ( !crafters.isEmpty() )
			updateClient();
	}

	public ContainerCraftingTerminal(PlayerInventory inventoryPlayer, TileEntity te) {
		super( inventoryPlayer, te );

		this
				.addSlotToContainer( new SlotCraftingTerminal( te,
						inventoryPlayer.player, ((TileCraftingTerminal) te).craftMatrix,
						craftResult, 0, 125, 99 ) );

		// x is the column and y is the row. For example, x=2, y=1 gives matrix index 5 at (67,99).
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				this.addSlotToContainer( new SlotCraftingMatrix( this,
						((TileCraftingTerminal) te).craftMatrix, x + y * 3, 31
								+ x * 18, 81 + y * 18 ) );
			}
		}
		onCraftMatrixChanged( ((TileCraftingTerminal) te).craftMatrix );

	}

}
